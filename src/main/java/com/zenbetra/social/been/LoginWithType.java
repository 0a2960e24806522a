/*
 * Defines one sign-in kind, custom. Both name() and valueOf use that lowercase spelling.
 */
package com.zenbetra.social.been;

/**
 * How the user signed in; handed back with the edited profile.
 */
public enum LoginWithType {
    custom
}
