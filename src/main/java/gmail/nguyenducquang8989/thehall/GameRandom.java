/*
 * Wraps java.util.Random: getBool succeeds when a draw from 0 to range minus 1 is at most
 * validValue rounded, and getInt returns min inclusive to max exclusive.
 */
package gmail.nguyenducquang8989.thehall;

import java.util.Random;

public class GameRandom
{
	private Random random;
	
	public GameRandom()
	{
		random = new Random();
	}
	
	public boolean getBool(double validValue, int range)
	{
		long p = Math.round(validValue);
								//include 0 to p
		return (random.nextInt(range) <= p) ? true : false;
	}
	
	public int getInt(int min, int max)
	{
		return random.nextInt(max - min) + min;
	}
}
