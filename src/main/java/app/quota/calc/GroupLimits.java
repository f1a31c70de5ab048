package app.quota.calc;

/**
 * Mutable statics. Baskets copy most of them at construction, but RusBrusGroup reads
 * rusBrusRestriction on every limit call, so changes there take effect at once.
 */
public class GroupLimits {
	public static int limitA = 850000; public static int rusBrusRestriction = 2700;
	public static int limitB = 3250000; public static int brennevinRestriction = 400;
	public static int limitC = 3250000; public static int papirRestriction = 400;
	public static int limitD = 1130000; public static int cigaretteRestriction = 400;
	public static int limitE = 1625000; public static int snusRestriction = 500;
	
	public static int limitF = 2300000; public static int brennevinQuota = 100;
	public static int limitG = 5800000; public static int papirQuota = 200;
	public static int limitH = 12000; public static int wineQuota = 150;
	public static int limitI = 960000; public static int rusBrusQuota = 200;
	public static int limitJ = 1320000; public static int cigaretteQuota = 200;
	public static int limitK = 2520000; public static int snusQuota = 250;
	public static int limitL = 29000; public static int brennevinChangeableQuantity = 150;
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
