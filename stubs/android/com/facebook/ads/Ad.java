// Stand-in for Facebook Audience Network's ad, as its listeners are handed it.
package com.facebook.ads;

public interface Ad {
}
