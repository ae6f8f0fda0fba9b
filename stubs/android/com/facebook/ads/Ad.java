// Stand-in for the Facebook Audience Network SDK (no ad service here).
// Ad is the type the ad listeners receive; the app only compares it, so it has no members.
package com.facebook.ads;

public interface Ad {
}
