/*
 * Builds random strings by drawing characters from a numeric range, or from a supplied array by
 * index, and keeping only those that pass the letter and digit filters. A rejected draw is retried
 * by stepping the counter back, so the loop runs until every slot is filled.
 */
package com.meizu.mcare.utils;

import java.util.Random;

public class RandomStringUtils
{
	private static final Random RANDOM = new Random();

	public static String randomString(final int count, final int start, final int end, final boolean letters,
			final boolean numbers)
	{

		return generateRandomString(count, start, end, letters, numbers, null, RANDOM);
	}

	/**
	 * Fills the buffer from the end toward index 0. With start and end both 0, the range becomes
	 * space up to 'z' when a filter is on, or 0 to Integer.MAX_VALUE otherwise; count 0 gives an
	 * empty string and a negative count throws.
	 */
	public static String generateRandomString(final int count, int start, int end, final boolean letters,
											   final boolean numbers, final char[] chars, final Random random)
	{
		if (count == 0)
		{
			return "";
		}
		else if (count < 0)
		{
			throw new IllegalArgumentException("Requested random string length " + count + " is less than 0.");
		}
		if (start == 0 && end == 0)
		{
			if (!letters && !numbers)
			{
				start = 0;
				end = Integer.MAX_VALUE;
			}
			else
			{
				end = 'z' + 1;
				start = ' ';
			}
		}

		final char[] buffer = new char[count];
		final int gap = end - start;

		int counter = count;
		while (counter-- != 0)
		{
			char ch;
			if (chars == null)
			{
				ch = (char) (random.nextInt(gap) + start);
			}
			else
			{
				ch = chars[random.nextInt(gap) + start];
			}

			// With neither filter on, every draw is accepted.
			if (letters && Character.isLetter(ch) || numbers && Character.isDigit(ch) || !letters && !numbers)
			{
				// A char from this range is kept only with a companion drawn from the 128 values
				// starting at 55296 in the slot before it; at the last slot there is no room, so
				// the draw is retried.
				if (ch >= 56320 && ch <= 57343)
				{
					if (counter == 0)
					{
						counter++;
					}
					else
					{
						buffer[counter] = ch;
						counter--;
						buffer[counter] = (char) (55296 + random.nextInt(128));
					}
				}
				else if (ch >= 55296 && ch <= 56191)
				{
					if (counter == 0)
					{
						counter++;
					}
					else
					{
						buffer[counter] = (char) (56320 + random.nextInt(128));
						counter--;
						buffer[counter] = ch;
					}
				}
				else if (ch >= 56192 && ch <= 56319)
				{
					// Draws from this range are always rejected and retried.
					counter++;
				}
				else
				{
					buffer[counter] = ch;
				}
			}
			else
			{
				counter++;
			}
		}
		return new String(buffer);
	}

	/**
	 * Passing 0 for both start and end selects the default range.
	 */
	public static String randomStringOfLength(final int count, final boolean letters, final boolean numbers) {
		return randomString(count, 0, 0, letters, numbers);
	}

	public static String randomAlphabetic(final int count) {
		return randomStringOfLength(count, true, false);
	}
}
