/* Pixel helpers shared by libImageFilter and libimg_proc. Pixels go through the Java methods of
 * android.graphics.Bitmap (getWidth, getHeight, getPixels, setPixels), so the same code runs on a
 * device and on a host without libjnigraphics. Pixels are non-premultiplied 0xAARRGGBB ints. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <math.h>

#define A(c) (((c) >> 24) & 0xff)
#define R(c) (((c) >> 16) & 0xff)
#define G(c) (((c) >> 8) & 0xff)
#define B(c) ((c) & 0xff)

static int clamp255(float v) { return v < 0 ? 0 : v > 255 ? 255 : (int) (v + 0.5f); }

static jint argb(int a, float r, float g, float b) {
    return (jint) (((unsigned) a << 24) | (clamp255(r) << 16) | (clamp255(g) << 8) | clamp255(b));
}

static int bitmap_int(JNIEnv *env, jobject bmp, const char *name) {
    jclass c = (*env)->GetObjectClass(env, bmp);
    return (*env)->CallIntMethod(env, bmp, (*env)->GetMethodID(env, c, name, "()I"));
}

/* Reads all pixels of bmp into a new buffer (free with put_pixels or free). */
static jint *get_pixels(JNIEnv *env, jobject bmp, int *w, int *h) {
    *w = bitmap_int(env, bmp, "getWidth");
    *h = bitmap_int(env, bmp, "getHeight");
    jintArray a = (*env)->NewIntArray(env, *w * *h);
    jclass c = (*env)->GetObjectClass(env, bmp);
    (*env)->CallVoidMethod(env, bmp, (*env)->GetMethodID(env, c, "getPixels", "([IIIIIII)V"), a, 0, *w, 0, 0, *w, *h);
    jint *p = malloc(sizeof(jint) * *w * *h + 1);
    (*env)->GetIntArrayRegion(env, a, 0, *w * *h, p);
    (*env)->DeleteLocalRef(env, a);
    return p;
}

/* Writes w x h pixels into bmp and frees them. */
static void put_pixels(JNIEnv *env, jobject bmp, jint *p, int w, int h) {
    jintArray a = (*env)->NewIntArray(env, w * h);
    (*env)->SetIntArrayRegion(env, a, 0, w * h, p);
    jclass c = (*env)->GetObjectClass(env, bmp);
    (*env)->CallVoidMethod(env, bmp, (*env)->GetMethodID(env, c, "setPixels", "([IIIIIII)V"), a, 0, w, 0, 0, w, h);
    (*env)->DeleteLocalRef(env, a);
    free(p);
}

/* One pass of a box blur along lines of n pixels (step apart), lines stride apart. */
static void blur_pass(const jint *s, jint *d, int n, int lines, int step, int stride, int r) {
    for (int l = 0; l < lines; l++)
        for (int i = 0; i < n; i++) {
            int sum[4] = {0, 0, 0, 0};
            for (int k = -r; k <= r; k++) {
                int j = i + k < 0 ? 0 : i + k >= n ? n - 1 : i + k;
                jint c = s[l * stride + j * step];
                sum[0] += A(c); sum[1] += R(c); sum[2] += G(c); sum[3] += B(c);
            }
            float m = 2 * r + 1;
            d[l * stride + i * step] = argb(sum[0] / (2 * r + 1), sum[1] / m, sum[2] / m, sum[3] / m);
        }
}

/* Mean of the (2r+1) x (2r+1) square around each pixel, edges repeated. */
static void box_blur(const jint *s, jint *d, int w, int h, int r) {
    jint *t = malloc(sizeof(jint) * w * h + 1);
    blur_pass(s, t, w, h, 1, w, r);
    blur_pass(t, d, h, w, w, 1, r);
    free(t);
}

/* Darkens towards black outside a circle around (cx, cy): full brightness up to inner times the
 * distance to the farthest corner, black at that corner. */
static void vignette(jint *p, int w, int h, float cx, float cy, float inner) {
    float fx = cx > w - cx ? cx : w - cx, fy = cy > h - cy ? cy : h - cy;
    float far = sqrtf(fx * fx + fy * fy), r0 = inner * far;
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++) {
            float d = sqrtf((x - cx) * (x - cx) + (y - cy) * (y - cy));
            float f = d <= r0 || far <= r0 ? 1 : 1 - (d - r0) / (far - r0);
            jint c = p[y * w + x];
            p[y * w + x] = argb(A(c), R(c) * f, G(c) * f, B(c) * f);
        }
}
