/*
 * Reads the SpacedTextView attributes of a TextView (font asset, HTML flag, letter spacing and
 * text case), loads the font through a small shared cache and then rewrites the view's text.
 * create builds a helper that at once transforms the text already in the view. applyTo lets later
 * setText calls pass new text through the same transformation, or leaves it unchanged when there
 * is no helper. Letter spacing is made by inserting SPECTRA between characters and scaling each
 * inserted copy horizontally with ScaleXSpan. The view is switched to a software layer whenever
 * spacing, HTML or a case change alters the text.
 */
package com.LorreLio.instaframe.lockscreen;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.util.LruCache;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.LorreLio.instaframe.R;
import com.LorreLio.instaframe.utils.SystemUtils;

import java.lang.ref.WeakReference;

/**
 * Applies a typeface, text case and letter spacing from R.styleable.SpacedTextView to a TextView
 * that is held only through a weak reference.
 */
public final class FontSpacingHelper {
	/**
	 * Spacer placed between letters; each copy is scaled by letterSpacing, so its width sets the
	 * gap.
	 */
	private static String SPECTRA = new String(new char[]{0x16});
	/**
	 * Shared by all helpers, keyed by font asset name, and holding at most 12 typefaces.
	 */
	private static LruCache fontCache = new LruCache<>(12);
	/**
	 * Held weakly so the helper does not keep the view alive.
	 */
	private final WeakReference textView;
	/**
	 * -9999 is the sentinel for "no letter spacing set"; transform compares against it exactly.
	 */
	private float letterSpacing = -9999.0F;
	private TextCase textCase = TextCase.NONE;
	private boolean useHtml = false;

	private FontSpacingHelper(final TextView textView, final Context cxt, final AttributeSet attrs) {
		this.textView = new WeakReference(textView);
		// Resolves the view's attributes against the theme; the TypedArray must be recycled, hence
		// the finally block.
		final TypedArray ta = cxt.getTheme().obtainStyledAttributes(attrs, R.styleable.SpacedTextView, 0, 0);
		try {
			useHtml = ta.getBoolean(R.styleable.SpacedTextView_stvUseHtml, false);
			letterSpacing = ta.getFloat(R.styleable.SpacedTextView_stvLetterSpacing, -9999.0F);
			// The attribute holds an int code (0, 1 or 2) that is mapped back to its TextCase
			// constant, with NONE's code as the default.
			textCase = TextCase.findByValue(ta.getInt(R.styleable.SpacedTextView_stvTextCase, TextCase.NONE.value));
			final String typeface = ta.getString(R.styleable.SpacedTextView_stvFont);
			final TextView text = (TextView) this.textView.get();
			// A typeface is loaded only for a non-empty font name, and subpixel text is then
			// turned on in the paint flags.
			if (typeface != null && !TextUtils.isEmpty(typeface)) {
				final Context cxt2 = text.getContext();
				final Typeface tf = loadTypeface(cxt2, typeface);
				text.setTypeface(tf);
				text.setPaintFlags(text.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
			}
		} finally {
			ta.recycle();
		}

		// Runs the text set from XML through transform once, so the styled text shows without
		// another setText call.
		final TextView text = (TextView) this.textView.get();
		final Pair pair = transform(text.getText(), TextView.BufferType.NORMAL);
		text.setText((CharSequence) pair.first, (TextView.BufferType) pair.second);
	}

	final public static FontSpacingHelper create(final TextView textView, final Context cxt, final AttributeSet attrs) {
		return new FontSpacingHelper(textView, cxt, attrs);
	}

	private static Typeface loadTypeface(final Context cxt, final String tfName) {
		try {
			// The name is the font's asset path; a font is read once and then served from the cache.
			Typeface tf = (Typeface) fontCache.get(tfName);
			if (tf == null) {
				tf = SystemUtils.loadTypeface(cxt, tfName);
				fontCache.put(tfName, tf);
			}
			return tf;
		} catch (Exception e) {
			// A load failure is swallowed, and the caller passes the null on to setTypeface.
			return null;
		}
	}

	/**
	 * Static entry point for callers that may hold no helper: a null helper returns the text and
	 * buffer type as given.
	 */
	public static Pair applyTo(final FontSpacingHelper helper, final CharSequence cs, final TextView.BufferType buffer) {

		return helper == null ? new Pair(cs, buffer) : helper.transform(cs, buffer);
	}

	/**
	 * Returns the text to show together with the buffer type to use. The case change runs first;
	 * letter spacing then takes priority over HTML and plain case handling.
	 */
	private Pair transform(final CharSequence input, final TextView.BufferType bufferType) {
		final TextView tv = (TextView) this.textView.get();
		CharSequence text = input;
		switch (this.textCase) {
			case LOWERCASE:
				text = input.toString().toLowerCase();
				break;
			case UPPERCASE:
				text = input.toString().toUpperCase();
				break;
			default:
				break;
		}
		// Spacing applies only to text of two or more characters. A single character or empty
		// string skips every branch and reaches the final return, case-converted.
		if (this.letterSpacing != -9999.0F && text != null) {
			if (text.length() > 1) {
				// Removes spacers already present, so text that was spaced before is not spaced
				// twice.
				text = text.toString().replaceAll(SPECTRA, "");
				SpannableStringBuilder result;
				if (text instanceof SpannableStringBuilder) {
					result = (SpannableStringBuilder) text;
				} else {
					// With useHtml the markup is parsed first, so spacers fall between visible
					// characters rather than between tag characters.
					result = new SpannableStringBuilder(this.useHtml ? Html.fromHtml(text.toString()) : text);
				}

				// Insert a spacer character between letters, scaled to the letter spacing
				for (int i = result.length() - 1; i > 0; --i) {
					result.insert(i, SPECTRA);
					result.setSpan(new ScaleXSpan(this.letterSpacing), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				// Case is already set from textCase above, so the view's own all-caps setting is
				// cleared.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					tv.setAllCaps(false);
				}

				tv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				return new Pair(result, TextView.BufferType.SPANNABLE);
			}
		} else if (text != null) {
			if (this.useHtml) {
				tv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				return new Pair(Html.fromHtml(text.toString()), TextView.BufferType.SPANNABLE);
			}

			// A null textCase, which findByValue returns for an unknown code, is treated like
			// NONE.
			if (this.textCase == null || this.textCase == TextCase.NONE) {
				return new Pair(text, bufferType);
			}

			tv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			return new Pair(text, TextView.BufferType.SPANNABLE);
		}

		return new Pair(text, bufferType);
	}
}
