package app.quota.calc;

/**
 * Mutable statics. Baskets copy most of them at construction, but RusBrusGroup reads unitA on
 * every limit call, so changes there take effect at once.
 */
public class GroupLimits {
	public static int limitA = 850000; public static int unitA = 2700;
	public static int limitB = 3250000; public static int unitB = 400;
	public static int limitC = 3250000; public static int unitC = 400;
	public static int limitD = 1130000; public static int unitD = 400;
	public static int limitE = 1625000; public static int unitE = 500;
	
	public static int limitF = 2300000; public static int unitF = 100;
	public static int limitG = 5800000; public static int unitG = 200;
	public static int limitH = 12000; public static int unitH = 150;
	public static int limitI = 960000; public static int unitI = 200;
	public static int limitJ = 1320000; public static int unitJ = 200;
	public static int limitK = 2520000; public static int unitK = 250;
	public static int limitL = 29000; public static int unitL = 150;
	public static int limitM = 7250000; public static int unitM = 200000;
	public static int limitN = 100000; public static int unitN = 100000;

	public static int unitO = 70000;
	public static int unitP = 80000;
	public static int unitQ = 50000;
	public static int unitR = 240000;
	public static int unitS = 1260000;
	public static int unitT = 1210000;
	public static int unitU = 600000;
	public static int unitV = 450000;
	public static int unitW = 900000;
	public static int unitX = 1800000;
	public static int unitY = 1150000;
	public static int unitZ = 575000;
}
