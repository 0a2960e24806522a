/*
 * Bundles a feed post as seven independent kind flags, up to seven optional content objects, the
 * author, and the list of users who liked it. The flags and the content objects are separate
 * fields, so the code that builds a Post decides which flag goes with which object. Parcelling
 * writes the flags as bytes, then each nested object, then the likes list. The Parcel constructor
 * reads all of these back in the same order, so every field added must be placed at the same spot
 * in both methods.
 */
package com.zenbetra.activityStreamModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One activity-feed post: its author, the flag of its kind and the content object of that kind.
 * It travels to the detail and likes screens as a Parcelable Intent extra, content and likes with it.
 */
public class Post implements Parcelable {

    /**
     * Nothing stops several flags from being true at once, or a flag from being true while its
     * content object is null; readers should check the object as well as the flag.
     */
    private boolean isDF;
    private boolean hasImg;
    private boolean selfie;
    private boolean isIntroduction;
    private boolean link;
    private boolean isPoll;
    private boolean video;
    /**
     * Each content object stays null unless its setter is called, and null survives parcelling.
     */
    private DFNewsFeed dfNewsFeed;
    private PhotoNewsFeed photoNewsFeed;
    private SelfieNewsFeed selfieNewsFeed;
    private VideoNewsFeed videoNewsFeed;
    private Introduction introduction;
    private MetaData metaData;
    private Poll poll;
    private User user;
    /**
     * Created empty with the object, and no setter replaces it, so the Parcel constructor always
     * has a list to fill.
     */
    private ArrayList<User> likes = new ArrayList<>();

    public Post() {

    }

    public boolean isDF() {
        return isDF;
    }

    public void setDF(boolean isDF) {
        this.isDF = isDF;
    }

    public boolean isHasImg() {
        return hasImg;
    }

    public void setHasImg(boolean hasImg) {
        this.hasImg = hasImg;
    }

    public boolean isSelfie() {
        return selfie;
    }

    public void setSelfie(boolean selfie) {
        this.selfie = selfie;
    }

    public boolean isIntroduction() {
        return isIntroduction;
    }

    public void setIsIntroduction(boolean isIntroduction) {
        this.isIntroduction = isIntroduction;
    }

    public boolean isLink() {
        return link;
    }

    public void setLink(boolean link) {
        this.link = link;
    }

    public boolean isPoll() {
        return isPoll;
    }

    public void setIsPoll(boolean isPoll) {
        this.isPoll = isPoll;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public DFNewsFeed getDfNewsFeed() {
        return dfNewsFeed;
    }

    public void setDfNewsFeed(DFNewsFeed dfNewsFeed) {
        this.dfNewsFeed = dfNewsFeed;
    }

    public PhotoNewsFeed getPhotoNewsFeed() {
        return photoNewsFeed;
    }

    public void setPhotoNewsFeed(PhotoNewsFeed photoNewsFeed) {
        this.photoNewsFeed = photoNewsFeed;
    }

    public SelfieNewsFeed getSelfieNewsFeed() {
        return selfieNewsFeed;
    }

    public void setSelfieNewsFeed(SelfieNewsFeed selfieNewsFeed) {
        this.selfieNewsFeed = selfieNewsFeed;
    }

    public VideoNewsFeed getVideoNewsFeed() {
        return videoNewsFeed;
    }

    public void setVideoNewsFeed(VideoNewsFeed videoNewsFeed) {
        this.videoNewsFeed = videoNewsFeed;
    }

    public Introduction getIntroduction() {
        return introduction;
    }

    public void setIntroduction(Introduction introduction) {
        this.introduction = introduction;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    public Poll getPoll() {
        return poll;
    }

    public void setPoll(Poll poll) {
        this.poll = poll;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * The users who liked the post; empty (never null) when the reply named none.
     */
    public ArrayList<User> getLikes() {
        return likes;
    }

    /**
     * Reads the fields back in the exact write order: seven flag bytes, eight nested objects, then
     * the likes.
     */
    protected Post(Parcel in) {
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        isDF = in.readByte() != 0;
        hasImg = in.readByte() != 0;
        selfie = in.readByte() != 0;
        isIntroduction = in.readByte() != 0;
        link = in.readByte() != 0;
        isPoll = in.readByte() != 0;
        video = in.readByte() != 0;
        // writeParcelable stores the concrete class name with each object, and the class loader
        // given here lets that name resolve to the app's class. A null written there reads back as
        // null.
        dfNewsFeed = in.readParcelable(DFNewsFeed.class.getClassLoader());
        photoNewsFeed = in.readParcelable(PhotoNewsFeed.class.getClassLoader());
        selfieNewsFeed = in.readParcelable(SelfieNewsFeed.class.getClassLoader());
        videoNewsFeed = in.readParcelable(VideoNewsFeed.class.getClassLoader());
        introduction = in.readParcelable(Introduction.class.getClassLoader());
        metaData = in.readParcelable(MetaData.class.getClassLoader());
        poll = in.readParcelable(Poll.class.getClassLoader());
        user = in.readParcelable(User.class.getClassLoader());
        // Refills the empty likes list using User.CREATOR, one User per entry. A post with no
        // likes comes back with an empty list.
        in.readTypedList(likes, User.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A boolean becomes one byte, 1 for true and 0 for false. For example, a poll post writes
        // 0,0,0,0,0,1,0.
        dest.writeByte((byte) (isDF ? 1 : 0));
        dest.writeByte((byte) (hasImg ? 1 : 0));
        dest.writeByte((byte) (selfie ? 1 : 0));
        dest.writeByte((byte) (isIntroduction ? 1 : 0));
        dest.writeByte((byte) (link ? 1 : 0));
        dest.writeByte((byte) (isPoll ? 1 : 0));
        dest.writeByte((byte) (video ? 1 : 0));
        // The caller's flags pass through to each nested object's writeToParcel.
        dest.writeParcelable(dfNewsFeed, flags);
        dest.writeParcelable(photoNewsFeed, flags);
        dest.writeParcelable(selfieNewsFeed, flags);
        dest.writeParcelable(videoNewsFeed, flags);
        dest.writeParcelable(introduction, flags);
        dest.writeParcelable(metaData, flags);
        dest.writeParcelable(poll, flags);
        dest.writeParcelable(user, flags);
        dest.writeTypedList(likes);
    }

    /**
     * Zero because the nested objects hold only strings and lists, never file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used when a Post is read out of an Intent extra or a Bundle.
     */
    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };
}
