// Stand-in for autoimageslider: the page indicator's animation style (the dots here are drawn
// without animation).
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    WORM
}
