/*
 * Picks a push notification text at random from a fixed pool, returning "" rather than a null or
 * empty entry.
 */
package com.LorreLio.instaframe.push;

import java.util.Random;

public final class PushMessages {

	/**
	 * Each of the ten entries is equally likely; the array must stay non-empty, as nextInt(0)
	 * throws.
	 */
	private static String[] messages = new String[] {

			"Ready to make your first collage with LiPix?",
			"Photo editing is never this fun and easy!",
			"You can use LiPix to create beautiful collages within a minute.",
			"Have you taken some selfies today? You can easily make them stand out more with LiPix.",
			"Your photos will shine with LiPix!",
			"In the mood for some fun photo editing?",
			"Try LiPix now to surprise your friends with a cool collage!",
			"Your friends will LOVE the collages you make with LiPix.",
			"You haven\u2019t opened LiPix yet. Is now a good time?",
			"Put photos together, add text on photos. LiPix can do both and much more!",

	};

	public static String getRandomMessage() {
		Random rand = new Random();
		String msgString = messages[rand.nextInt(messages.length)];
		// A null or zero-length entry falls to the else branch and becomes "".
		if (msgString != null && msgString.length() > 0) {
		} else {
			msgString = "";
		}
		return msgString;
	}

}
