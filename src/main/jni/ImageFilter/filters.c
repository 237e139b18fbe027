/* libImageFilter: the standalone filters of com.LorreLio.instaframe.imageprocess.filters. Each
 * reads bmpIn and writes the filtered pixels to bmpOut (same size); LomoFilter works in place. */
#include "../pixels.h"

#define FN(cls, name) JNIEXPORT void JNICALL Java_com_LorreLio_instaframe_imageprocess_filters_##cls##_##name

typedef void (*filter_fn)(const jint *s, jint *d, int w, int h);

static void run(JNIEnv *env, jobject in, jobject out, filter_fn f) {
    int w, h;
    jint *s = get_pixels(env, in, &w, &h), *d = malloc(sizeof(jint) * w * h + 1);
    f(s, d, w, h);
    free(s);
    put_pixels(env, out, d, w, h);
}

static int grey(jint c) { return (R(c) * 299 + G(c) * 587 + B(c) * 114) / 1000; }

/* Mean of each pixel's 3 x 3 neighbourhood. */
static void smooth(const jint *s, jint *d, int w, int h) { box_blur(s, d, w, h, 1); }

/* A light spot: brightness added around the centre, fading out at half the shorter side. */
static void light(const jint *s, jint *d, int w, int h) {
    float cx = w / 2.0f, cy = h / 2.0f, r = (w < h ? w : h) / 2.0f;
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++) {
            jint c = s[y * w + x];
            float dist = sqrtf((x - cx) * (x - cx) + (y - cy) * (y - cy));
            float add = dist < r ? 150 * (1 - dist / r) : 0;
            d[y * w + x] = argb(A(c), R(c) + add, G(c) + add, B(c) + add);
        }
}

/* Neon: the colour gradient towards the right and lower neighbours, glowing on black. */
static void neon(const jint *s, jint *d, int w, int h) {
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++) {
            int i = y * w + x;
            jint c = s[i], cr = s[x + 1 < w ? i + 1 : i], cb = s[y + 1 < h ? i + w : i];
            float v[3];
            for (int k = 0; k < 3; k++) {
                int sh = 16 - 8 * k, a = (c >> sh) & 0xff, dr = a - ((cr >> sh) & 0xff), db = a - ((cb >> sh) & 0xff);
                v[k] = 2 * sqrtf((float) (dr * dr + db * db));
            }
            d[i] = argb(A(c), v[0], v[1], v[2]);
        }
}

/* Oil paint: each pixel takes the mean colour of the most frequent brightness level around it. */
static void oil(const jint *s, jint *d, int w, int h) {
    enum { RAD = 3, LEVELS = 20 };
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++) {
            int cnt[LEVELS] = {0}, sum[LEVELS][3] = {{0}}, best = 0;
            for (int yy = y - RAD; yy <= y + RAD; yy++)
                for (int xx = x - RAD; xx <= x + RAD; xx++) {
                    if (yy < 0 || yy >= h || xx < 0 || xx >= w) continue;
                    jint c = s[yy * w + xx];
                    int l = (R(c) + G(c) + B(c)) * (LEVELS - 1) / 765;
                    cnt[l]++; sum[l][0] += R(c); sum[l][1] += G(c); sum[l][2] += B(c);
                    if (cnt[l] > cnt[best]) best = l;
                }
            float n = cnt[best];
            d[y * w + x] = argb(A(s[y * w + x]), sum[best][0] / n, sum[best][1] / n, sum[best][2] / n);
        }
}

/* Pencil sketch: the grey image colour-dodged with its blurred negative. */
static void sketch(const jint *s, jint *d, int w, int h) {
    jint *t = malloc(sizeof(jint) * w * h + 1);
    for (int i = 0; i < w * h; i++) { int n = 255 - grey(s[i]); t[i] = argb(255, n, n, n); }
    box_blur(t, t, w, h, 3);
    for (int i = 0; i < w * h; i++) {
        int g = grey(s[i]), b = B(t[i]);
        float v = b >= 255 ? 255 : g * 255.0f / (255 - b);
        d[i] = argb(A(s[i]), v, v, v);
    }
    free(t);
}

/* Soft glow: a blurred copy screened over the original. */
static void glow(const jint *s, jint *d, int w, int h) {
    box_blur(s, d, w, h, 4);
    for (int i = 0; i < w * h; i++) {
        jint a = s[i], b = d[i];
        d[i] = argb(A(a), 255 - (255 - R(a)) * (255 - R(b)) / 255.0f,
                    255 - (255 - G(a)) * (255 - G(b)) / 255.0f, 255 - (255 - B(a)) * (255 - B(b)) / 255.0f);
    }
}

/* TV: every other row is a dark scan line. */
static void tv(const jint *s, jint *d, int w, int h) {
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++) {
            jint c = s[y * w + x];
            float f = y % 2 ? 0.5f : 1;
            d[y * w + x] = argb(A(c), R(c) * f, G(c) * f, B(c) * f);
        }
}

FN(BlurFilter, averageSmooth)(JNIEnv *env, jclass cls, jobject in, jobject out) { run(env, in, out, smooth); }
FN(LightFilter, lightFilter)(JNIEnv *env, jclass cls, jobject in, jobject out) { run(env, in, out, light); }
FN(NeonFilter, neonFilter)(JNIEnv *env, jclass cls, jobject in, jobject out) { run(env, in, out, neon); }
FN(OilFilter, oilFilter)(JNIEnv *env, jclass cls, jobject in, jobject out) { run(env, in, out, oil); }
FN(SketchFilter, sketchFilter)(JNIEnv *env, jclass cls, jobject in, jobject out) { run(env, in, out, sketch); }
FN(SoftGlowFilter, softGlow)(JNIEnv *env, jclass cls, jobject in, jobject out) { run(env, in, out, glow); }
FN(TvFilter, tvFilter)(JNIEnv *env, jclass cls, jobject in, jobject out) { run(env, in, out, tv); }

/* Lomo: a round black vignette, added in place. */
FN(LomoFilter, lomoAddBlckRound)(JNIEnv *env, jclass cls, jobject bmp) {
    int w, h;
    jint *p = get_pixels(env, bmp, &w, &h);
    vignette(p, w, h, w / 2.0f, h / 2.0f, 0.5f);
    put_pixels(env, bmp, p, w, h);
}
