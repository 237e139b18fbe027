package android.support.graphics.drawable;

/**
 * The image loader's own drawable transformation type (an obfuscated name, not the support
 * library): ImageOptions.transformation is declared with it, and nothing sets or calls it.
 */
public interface c {
}
