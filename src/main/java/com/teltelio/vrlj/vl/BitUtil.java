package com.teltelio.vrlj.vl;

/**
 * The BitUtil class provides static methods for manipulating individual bit
 * fields.<br>
 * <br>
 * <b>BIT GETTER METHODS</b><br>
 * <p>
 * BitUtil provides getter methods for retrieving individual bit fields.
 * </p>
 * <br>
 * <b>BIT SETTER METHODS</b><br>
 * <p>
 * BitUtil provides setter methods for setting individual bit fields.
 * </p>
 *
 */
public class BitUtil
{

	// //////////////// BIT GETTER METHODS ///////////////////
	/**
	 * Returns the field at position offset, width bits long. Performs similar
	 * to the following pseudo code:
	 * </br>
	 * </br>
	 * <code>{@link #getBitField(int, int, int)} = source[offset],source[offset+1], ... ,source[offset+width-1]</code>
	 * <br>
	 *
	 * @param source
	 *            containing int data.
	 * @param offset
	 *            into source data.
	 * @param width
	 *            of bit field
	 * @return field as stored in a source at position offset, width bits long.
	 */
	public static int getBitField(int source, int offset, int width)
	{
		// These asserts only run with assertions enabled; otherwise out-of-range offsets and
		// widths go straight into the shifts.
		assert width > 0;
		assert width <= 32;
		assert offset >= 0;
		assert offset < 32;
		assert offset + width <= 32;
		// The mask drops the sign bits that the arithmetic shift copies in. Example: source 180
		// (binary 10110100), offset 2, width 3 gives 45 & 7 = 5.
		return (source >> offset) & (1 << width) - 1;
	}

	/**
	 * Returns the field at position offset, width bits long. Performs similar
	 * to the following pseudo code:
	 * </br>
	 * </br>
	 * <code>{@link #getBitField(long, int, int)} = source[offset],source[offset+1], ... ,source[offset+width-1]</code>
	 * <br>
	 *
	 * @param source
	 *            containing long data.
	 * @param offset
	 *            into source data.
	 * @param width
	 *            of bit field
	 * @return field as stored in a source at position offset, width bits long.
	 */
	public static long getBitField(long source, int offset, int width)
	{
		assert width > 0;
		assert width <= 64;
		assert offset >= 0;
		assert offset < 64;
		assert offset + width <= 64;
		return (source >> offset) & (1L << width) - 1;
	}

	// //////////////// BIT SETTER METHODS ///////////////////
	/**
	 * Returns the source with the field at position offset, width bits long,
	 * replaced. Performs similar to the following pseudo code:
	 * </br>
	 * </br>
	 * <code>{@code
	 * setBitField(source[offset : offset + width - 1]) = field}
	 * </code>
	 * <br>
	 *
	 * @param source
	 *            of int data.
	 * @param offset
	 *            into source data.
	 * @param width
	 *            of bit field
	 * @param bits
	 *            as stored in a field as factored by the offset and width
	 * @return field as stored, factored by the offset and width.
	 */
	public static int setBitField(int source, int offset, int width, int bits)
	{
		assert width > 0;
		assert width <= 64;
		assert offset >= 0;
		assert offset < 64;
		assert offset + width <= 64;

		// filter holds width one-bits at the low end, e.g. width 4 gives 15.
		int filter = (1 << width) - 1;
		int value = bits;

		assert value >= 0;
		assert value <= filter;
		// Masking again keeps oversized bits from spilling into neighbouring fields when
		// assertions are disabled.
		value &= filter;

		value <<= offset;
		// The old field must be cleared first, because OR-ing alone can only set bits. Example:
		// source 0xFF, offset 4, width 4, bits 3 gives 0x0F | 0x30 = 0x3F.
		source &= ~(filter << offset);
		source |= value;
		return source;
	}

	/**
	 * Returns the source with the field at position offset, width bits long,
	 * replaced. Performs similar to the following pseudo code:
	 * </br>
	 * </br>
	 * <code>{@code
	 * setBitField(source[offset : offset + width - 1]) = field}
	 * </code>
	 * <br>
	 *
	 * @param source
	 *            of long data.
	 * @param offset
	 *            into source data.
	 * @param width
	 *            of bit field
	 * @param bits
	 *            as stored in a field as factored by the offset and width
	 * @return field as stored, factored by the offset and width.
	 */
	public static long setBitField(long source, int offset, int width, long bits)
	{
		assert width > 0;
		assert width <= 64;
		assert offset >= 0;
		assert offset < 64;
		assert offset + width <= 64;

		long filter = (1L << width) - 1;
		long value = bits;

		assert value >= 0;
		assert value <= filter;
		// Same masking as the int version, so bits above width never reach neighbouring fields.
		value &= filter;

		value <<= offset;
		source &= ~(filter << offset);
		source |= value;
		return source;
	}

}
