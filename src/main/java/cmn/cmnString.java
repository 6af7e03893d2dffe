package cmn;

/**
   cmnString class: checks and conversions of the text typed in the fields.
*/
public class cmnString
{
	/** Check that a String holds a number.
		@param		str		the text
		@return		true when the text is a (decimal) number
	*/
	public static boolean isNumeric(String str)
	{
		boolean	bValue = false;

		if (str != null)
		{
			try
			{
				Double.parseDouble(str.trim());
				bValue = true;
			}
			catch (NumberFormatException e)
			{
				bValue = false;
			}
		}
		return bValue;
	}

	/** Convert a String to an int, dropping any fraction.
		@param		str		the text
		@return		the value, 0 when the text is not a number
	*/
	public static int stringToInt(String str)
	{
		return (int) stringToDouble(str);
	}

	/** Convert a String to a double.
		@param		str		the text
		@return		the value, 0 when the text is not a number
	*/
	public static double stringToDouble(String str)
	{
		double	dValue = 0.0;

		if (isNumeric(str))
			dValue = Double.parseDouble(str.trim());

		return dValue;
	}
}
