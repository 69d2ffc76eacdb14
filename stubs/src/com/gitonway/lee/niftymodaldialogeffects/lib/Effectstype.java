// Stand-in for NiftyModalDialogEffects: the entry animation of a NiftyDialogBuilder dialog.
package com.gitonway.lee.niftymodaldialogeffects.lib;

public enum Effectstype {
    /** Flips the dialog in around its horizontal axis. */
    Flipv
}
