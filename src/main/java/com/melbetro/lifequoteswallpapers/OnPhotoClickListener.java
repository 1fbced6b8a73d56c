/*
 * Callback that receives the grid position of the photo that was clicked.
 */
package com.melbetro.lifequoteswallpapers;

public interface OnPhotoClickListener {
    void onPhotoClick(int position);
}
