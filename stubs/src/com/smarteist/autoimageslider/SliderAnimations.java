// Stand-in for autoimageslider: how a new page comes in (a fade, or simply replaced).
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    FADETRANSFORMATION, SIMPLETRANSFORMATION
}
