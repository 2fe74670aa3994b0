/*
 * Holds fixed integer values and twelve two-element integer pairs as public static fields, so
 * callers read them without an instance. Each pair holds two consecutive numbers. pairTable
 * gathers the pairs into one array so they can be walked by index.
 */
package app.quest.dwarfcannon;

public
class ConstantTable
{
	public static final int valueN = 679;
	public static final int valueO = 99;
	public static final int valueQ = 66;
	public static final int valueS = 68;
	public static final int valueK = 9;
	public static final int valueL = 12;
	public static final int valueJ = 19;
	public static final int valueI = 18;
	public static final int valueM = 7;
	public static final int valueR = 9;
	public static final int valueP = 65;
	public static final int valueG = 558;
	public static final int valueH = 13;
	/**
	 * Pairs start at 12 and step by 4 up to 36 (pairT to pairZ), then jump to 43 and step by 4
	 * again up to 59 (pairA to pairE). final fixes only the array reference, not the two elements.
	 */
	public static final int[] pairT = new int[2];

static { pairT [ 0 ] = 12 ;}

static { pairT [ 1 ] = 13 ;}

public static final int[] pairU = new int[2];

static { pairU [ 0 ] = 16 ;}

static { pairU [ 1 ] = 17 ;}

public static final int[] pairV = new int[2];

static { pairV [ 0 ] = 20 ;}

static { pairV [ 1 ] = 21 ;}

public static final int[] pairW = new int[2];

static { pairW [ 0 ] = 24 ;}

static { pairW [ 1 ] = 25 ;}

public static final int[] pairX = new int[2];

static { pairX [ 0 ] = 28 ;}

static { pairX [ 1 ] = 29 ;}

public static final int[] pairY = new int[2];

static { pairY [ 0 ] = 32 ;}

static { pairY [ 1 ] = 33 ;}

public static final int[] pairZ = new int[2];

static { pairZ [ 0 ] = 36 ;}

static { pairZ [ 1 ] = 37 ;}

public static final int[] pairA = new int[2];

static { pairA [ 0 ] = 43 ;}

static { pairA [ 1 ] = 44 ;}

public static final int[] pairB = new int[2];

static { pairB [ 0 ] = 47 ;}

static { pairB [ 1 ] = 48 ;}

public static final int[] pairC = new int[2];

static { pairC [ 0 ] = 51 ;}

static { pairC [ 1 ] = 52 ;}

public static final int[] pairD = new int[2];

static { pairD [ 0 ] = 55 ;}

static { pairD [ 1 ] = 56 ;}

public static final int[] pairE = new int[2];

static { pairE [ 0 ] = 59 ;}

static { pairE [ 1 ] = 60 ;}
/**
 * Static blocks run in textual order, so every pair is filled before it is stored here. Entries
 * are the same array objects, not copies, so index 7 reads pairA, which is {43, 44}.
 */
public static final int[][] pairTable = new int[12][]; static { pairTable [ 0 ] = pairT ; } static { pairTable [ 1 ] = pairU ; } static { pairTable [ 2 ] = pairV ; } static { pairTable [ 3 ] = pairW ; } static { pairTable [ 4 ] = pairX ; } static { pairTable [ 5 ] = pairY ; } static { pairTable [ 6 ] = pairZ ; } static { pairTable [ 7 ] = pairA ; } static { pairTable [ 8 ] = pairB ; } static { pairTable [ 9 ] = pairC ; } static { pairTable [ 10 ] = pairD ; } static { pairTable [ 11 ] = pairE ; }
}
