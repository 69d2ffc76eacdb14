/*
 * Lets a page take a curl amount, set by PageCurlPageTransformer from pager positions -1 to 1.
 */
package com.acme.thatsmenfp.DashBoard.Markers_Screen;

interface PageCurl {
    public void setCurlFactor(float curl);
}
