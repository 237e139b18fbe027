package com.caldemex.component.image;

/**
 * The image loader's own drawable transformation type: ImageOptions.transformation is declared
 * with it, and nothing sets or calls it.
 */
public interface ImageTransformation {
}
