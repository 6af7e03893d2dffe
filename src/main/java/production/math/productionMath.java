package production.math;

/**
   productionMath class
*/
public class productionMath
{
	/** Divide a value by a factor. */
	public static double divide(double dValue, int iFactor)
	{
		return dValue / iFactor;
	}

	/** Add two values. */
	public static double add(double dValue1, double dValue2)
	{
		return dValue1 + dValue2;
	}
}
