// Stand-in for LikeButton: the icon a LikeButton shows.
package com.like;

public enum IconType {
    Star
}
