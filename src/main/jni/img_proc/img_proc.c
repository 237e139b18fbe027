/* libimg_proc: the in-place adjustments of ImageFilter and its subclasses. Values are -100..100
 * unless said otherwise; the bitmap's own size is used. */
#include "../pixels.h"

#define FN(cls) JNIEXPORT void JNICALL Java_com_LorreLio_instaframe_imageprocess_filters_##cls##_nativeApplyFilter
/* Runs the statements on every pixel of bmp with its channels in floats r, g, b. */
#define EACH(...) int w, h; jint *p = get_pixels(env, bmp, &w, &h); \
    for (int i = 0; i < w * h; i++) { jint c = p[i]; float r = R(c), g = G(c), b = B(c); __VA_ARGS__; \
        p[i] = argb(A(c), r, g, b); } \
    put_pixels(env, bmp, p, w, h)

/* Per-channel curves: 256 entries each for red, green and blue. */
JNIEXPORT void JNICALL Java_com_LorreLio_instaframe_imageprocess_filters_ImageFilter_nativeApplyGradientFilter(
        JNIEnv *env, jobject thiz, jobject bmp, jint width, jint height, jintArray rc, jintArray gc, jintArray bc) {
    jint t[3][256];
    (*env)->GetIntArrayRegion(env, rc, 0, 256, t[0]);
    (*env)->GetIntArrayRegion(env, gc, 0, 256, t[1]);
    (*env)->GetIntArrayRegion(env, bc, 0, 256, t[2]);
    EACH(r = t[0][(int) r]; g = t[1][(int) g]; b = t[2][(int) b]);
}

/* Grey from the channels weighted wr, wg, wb. */
static void bw(JNIEnv *env, jobject bmp, float wr, float wg, float wb) {
    if (wr + wg + wb == 0) wr = wg = wb = 1;
    EACH(r = g = b = (r * wr + g * wg + b * wb) / (wr + wg + wb));
}

FN(ImageFilterBW)(JNIEnv *env, jobject thiz, jobject bmp, jint w, jint h) { bw(env, bmp, 0.299f, 0.587f, 0.114f); }
FN(ImageFilterBWRed)(JNIEnv *env, jobject thiz, jobject bmp, jint w, jint h) { bw(env, bmp, 0.6f, 0.2f, 0.2f); }
FN(ImageFilterBWGreen)(JNIEnv *env, jobject thiz, jobject bmp, jint w, jint h) { bw(env, bmp, 0.2f, 0.6f, 0.2f); }
FN(ImageFilterBWBlue)(JNIEnv *env, jobject thiz, jobject bmp, jint w, jint h) { bw(env, bmp, 0.2f, 0.2f, 0.6f); }

/* Black and white through a coloured filter: the three ints weigh red, green and blue. */
FN(ImageFilterBwFilter)(JNIEnv *env, jobject thiz, jobject bmp, jint w, jint h, jint radius, jint limit, jint tolerance) {
    bw(env, bmp, radius, limit, tolerance);
}

FN(ImageFilterContrast)(JNIEnv *env, jobject thiz, jobject bmp, jint width, jint height, jfloat v) {
    float f = (100 + v) / 100 * (100 + v) / 100;
    EACH(r = (r - 128) * f + 128; g = (g - 128) * f + 128; b = (b - 128) * f + 128);
}

/* One stop darker at -100, one stop brighter at 100. */
FN(ImageFilterExposure)(JNIEnv *env, jobject thiz, jobject bmp, jint width, jint height, jfloat v) {
    float f = powf(2, v / 100);
    EACH(r *= f; g *= f; b *= f);
}

FN(ImageFilterSaturated)(JNIEnv *env, jobject thiz, jobject bmp, jint width, jint height, jfloat v) {
    float s = 1 + v / 100;
    EACH(float l = 0.299f * r + 0.587f * g + 0.114f * b; r = l + (r - l) * s; g = l + (g - l) * s; b = l + (b - l) * s);
}

/* Lifts (or deepens) the dark tones; black and white stay. */
#define SHADE(x) ((x) + k * (x) * (1 - (x) / 255) * (1 - (x) / 255))
FN(ImageFilterShadows)(JNIEnv *env, jobject thiz, jobject bmp, jint width, jint height, jfloat v) {
    float k = 2 * v / 100;
    EACH(r = SHADE(r); g = SHADE(g); b = SHADE(b));
}

/* Saturation raised (or lowered) most where colours are dull. */
FN(ImageFilterVibrance)(JNIEnv *env, jobject thiz, jobject bmp, jint width, jint height, jfloat v) {
    EACH(float mx = fmaxf(r, fmaxf(g, b)), mn = fminf(r, fminf(g, b)), s = 1 + v / 100 * (1 - (mx - mn) / 255);
         float l = 0.299f * r + 0.587f * g + 0.114f * b; r = l + (r - l) * s; g = l + (g - l) * s; b = l + (b - l) * s);
}

/* Overlay stretched over the bitmap; blend 1 multiplies, 2 screens, else normal; opacity 0..100. */
#define MIX(x, o) ((x) + ((blend == 1 ? (x) * (o) / 255 : blend == 2 ? 255 - (255 - (x)) * (255 - (o)) / 255 : (o)) - (x)) * op)
FN(ImageFilterFx)(JNIEnv *env, jobject thiz, jobject bmp, jint width, jint height, jobject overlay, jint blend, jint opacity) {
    int ow, oh;
    jint *o = get_pixels(env, overlay, &ow, &oh);
    EACH(jint oc = o[(i / w) * oh / h * ow + (i % w) * ow / w]; float op = opacity / 100.0f * A(oc) / 255;
         r = MIX(r, R(oc)); g = MIX(g, G(oc)); b = MIX(b, B(oc)));
    free(o);
}

/* 4 x 4 colour matrix, row-major, on (r, g, b, 255). */
FN(ImageFilterHue)(JNIEnv *env, jobject thiz, jobject bmp, jint width, jint height, jfloatArray matrix) {
    float m[16];
    (*env)->GetFloatArrayRegion(env, matrix, 0, 16, m);
    EACH(float r0 = r, g0 = g, b0 = b; r = m[0] * r0 + m[1] * g0 + m[2] * b0 + m[3] * 255;
         g = m[4] * r0 + m[5] * g0 + m[6] * b0 + m[7] * 255; b = m[8] * r0 + m[9] * g0 + m[10] * b0 + m[11] * 255);
}

/* Red eyes inside the rectangles (left, top, right, bottom), four shorts each. */
FN(ImageFilterRedEye)(JNIEnv *env, jobject thiz, jobject bmp, jint width, jint height, jshortArray rects) {
    int n = (*env)->GetArrayLength(env, rects) / 4;
    jshort *q = malloc(sizeof(jshort) * 4 * n + 1);
    (*env)->GetShortArrayRegion(env, rects, 0, 4 * n, q);
    EACH(int x = i % w, y = i / w;
         for (int k = 0; k < n; k++)
             if (x >= q[4 * k] && x <= q[4 * k + 2] && y >= q[4 * k + 1] && y <= q[4 * k + 3] && r > 60 && r > 1.5f * fmaxf(g, b))
                 r = (g + b) / 2);
    free(q);
}

/* Round vignette centred at (vigx, vigy); width is the dark band's share of the way to the far corner. */
FN(ImageFilterVignette)(JNIEnv *env, jobject thiz, jobject bmp, jint vigx, jint vigy, jfloat width) {
    int w, h;
    jint *p = get_pixels(env, bmp, &w, &h);
    vignette(p, w, h, vigx, vigy, 1 - width);
    put_pixels(env, bmp, p, w, h);
}

/* White balance: each channel stretched so that bottom % of the pixels go black and top % white. */
FN(ImageFilterWBalance)(JNIEnv *env, jobject thiz, jobject bmp, jint width, jint height, jint top, jint bottom) {
    int w, h, lo[3], hi[3];
    jint *p = get_pixels(env, bmp, &w, &h);
    for (int k = 0; k < 3; k++) {
        int hist[256] = {0}, sum = 0, sh = 16 - 8 * k;
        for (int i = 0; i < w * h; i++) hist[(p[i] >> sh) & 0xff]++;
        for (lo[k] = 0; lo[k] < 255 && (sum += hist[lo[k]]) <= w * h * bottom / 100; lo[k]++);
        for (sum = 0, hi[k] = 255; hi[k] > 0 && (sum += hist[hi[k]]) <= w * h * top / 100; hi[k]--);
        if (hi[k] <= lo[k]) { lo[k] = 0; hi[k] = 255; }
    }
    for (int i = 0; i < w * h; i++) {
        jint c = p[i];
        p[i] = argb(A(c), (R(c) - lo[0]) * 255.0f / (hi[0] - lo[0]), (G(c) - lo[1]) * 255.0f / (hi[1] - lo[1]),
                    (B(c) - lo[2]) * 255.0f / (hi[2] - lo[2]));
    }
    put_pixels(env, bmp, p, w, h);
}
