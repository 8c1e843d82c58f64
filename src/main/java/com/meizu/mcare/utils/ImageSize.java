/*
 * Immutable width and height pair with value equality, used by BitmapUtils as a decode and scaling
 * target.
 */
package com.meizu.mcare.utils;

public final class ImageSize
{
	private final int width;
	private final int height;

	public ImageSize(final int width, final int height)
	{
		this.width = width;
		this.height = height;
	}

	public int getHeight()
	{
		return height;
	}

	public int getWidth()
	{
		return width;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}

		if (this == o)
		{
			return true;
		}

		if (o instanceof ImageSize)
		{
			final ImageSize oth = (ImageSize) o;
			return width == oth.width && height == oth.height;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		// Swapping width's halves before the XOR makes transposed sizes such as 100x200 and
		// 200x100 usually hash differently.
		return height ^ ((width >>> 16) | (width << 16));
	}

	@Override
	public String toString()
	{
		return width + "x" + height;
	}
}
