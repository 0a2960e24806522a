#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class paths, and runs aapt once:
# R classes for the app and the libraries, and the resource APK that Robolectric loads.
# Called by the pom (exec-maven-plugin) as: android-resources.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
unpacked="$target/aar-unpacked"
rm -rf "$unpacked" "$target/generated-sources/r"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_args=()
packages="com.facebook:com.razorpay"
for aar in "$target"/aar/all/*.aar; do
    name=$(basename "$aar" .aar)
    mkdir -p "$unpacked/$name"
    unzip -q -o "$aar" -d "$unpacked/$name"
    # Compile-scope AARs go to the main classes, test-scope ones to the test classes.
    if [ -f "$target/aar/main/$name.aar" ]; then out="$target/classes"; else out="$target/test-classes"; fi
    for jar in "$unpacked/$name"/classes.jar "$unpacked/$name"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    if [ "$out" = "$target/classes" ]; then
        [ -d "$unpacked/$name/res" ] && res_args+=(-S "$unpacked/$name/res")
        pkg=$(grep -o 'package="[^"]*"' "$unpacked/$name/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        [ -n "$pkg" ] && packages="$packages:$pkg"
    fi
done
# A changed version leaves nothing behind: the copies are made anew by the next build.
rm -rf "$target/aar"

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res_args[@]}" "${assets[@]}" \
    --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$(pwd)/src/main/assets
android_custom_package=com.teldelia.social
PROPS
