/*
 * Wraps one shared java.util.Random, seeded from the clock on first use, and turns its draws into
 * the game's chance checks and a shuffled rock layout.
 */
package com.zalterel.whispersjack3;

import java.util.Calendar;
import java.util.Random;

public class Generator {

	private static Generator instance = null;
	private Random aRandom = null;

	private Generator()
	{
		aRandom = new Random(getSemilla());
	}

	public static synchronized Generator getInstance()
	{
		if (instance == null)
			instance = new Generator();

		return instance;
	}

	private long getSemilla()
	{
		return Calendar.getInstance().getTimeInMillis();
	}

	public int nextInt(int maximo)
	{
		return aRandom.nextInt(maximo);
	}

	public int nextInt(int minimo, int maximo)
	{
		// Gives a value in [minimo, maximo), so (3, 7) yields 3 to 6. maximo must exceed minimo or
		// Random.nextInt throws.
		return aRandom.nextInt(maximo - minimo) + minimo;
	}

	public boolean hasAttack()
	{
		return (aRandom.nextInt(2) == 0);
	}

	public boolean hasNewDemon(int dificultad)
	{
		// True with chance 1/dificultad, so larger values make new demons rarer. dificultad must
		// be positive.
		return (aRandom.nextInt(dificultad) == 0);
	}

	public boolean hasAirChange(boolean ultimo)
	{
		if (ultimo)
			return false;

		return (aRandom.nextInt(5) == 0);
	}

	public boolean hasBarrer ()
	{
		return (aRandom.nextInt(4) == 0);
	}

	public boolean hasCaraCruz ()
	{
		return (aRandom.nextInt(2) == 0);
	}

	public int[] getValuesRoca(int nDemons)
	{
		int value [] = new int[nDemons];

		for (int i = 0; i < nDemons; i++)
		{
			value[i] = i;
		}

		int cont = 0;
		int x;
		int y;
		int aux;

		//hacemos los cambios necesarios
		for (cont = 0; cont <= nDemons / 2; cont++)
		{
			x = aRandom.nextInt(nDemons - 1) + 1;
			y = aRandom.nextInt(nDemons - 1) + 1;

			aux = value[x];
			value[x] = value[y];
			value[y] = aux;
		}

		//Pongo una Roca en valor 0
		value[0] = aRandom.nextInt(nDemons - 1) + 1;

		//No quiero que al lado ya haya roca
		if (value[0] == value[1])
			value[0] = (value[0] + 1 != nDemons) ? value[0] +1 : 1;

		return value;
	}

}
