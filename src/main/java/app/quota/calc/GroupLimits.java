/*
 * Public static numbers for the quota calculation: fields named Price hold price figures, and
 * fields named Quota or Restriction hold per-unit limits for the quota and cleared boxes.
 */
package app.quota.calc;

/**
 * Mutable statics. Baskets copy most of them at construction, but RusBrusGroup reads
 * rusBrusRestriction on every limit call, so changes there take effect at once.
 */
public class GroupLimits {
	/**
	 * Each line here declares two unrelated fields, a price and a limit.
	 */
	public static int sterkvinStorPrice = 850000; public static int rusBrusRestriction = 2700;
	public static int brennevinEnhetPrice = 3250000; public static int brennevinRestriction = 400;
	public static int brennevinLiterPrice = 3250000; public static int papirRestriction = 400;
	public static int brennevin035Price = 1130000; public static int cigaretteRestriction = 400;
	public static int brennevinLitenPrice = 1625000; public static int snusRestriction = 500;
	
	/**
	 * Quota and Restriction values are multiplied by Basket.limitUnits: with limitUnits 2,
	 * brennevinQuota 100 gives a quota box limit of 200, and rusBrusRestriction 2700 gives 5400
	 * less the cleared wine amount.
	 */
	public static int brennevinStorPrice = 2300000; public static int brennevinQuota = 100;
	/**
	 * For residents Basket halves papirQuota with integer division, so an odd value rounds down,
	 * e.g. 201 gives 100.
	 */
	public static int sigarettPrice = 5800000; public static int papirQuota = 200;
	public static int snusEnhetPrice = 12000; public static int wineQuota = 150;
	public static int snusRull166Price = 960000; public static int rusBrusQuota = 200;
	public static int snusRullLitenPrice = 1320000; public static int cigaretteQuota = 200;
	public static int snusRullStorPrice = 2520000; public static int snusQuota = 250;
	public static int tobakkEnhetPrice = 29000; public static int brennevinChangeableQuantity = 150;
	public static int tobakkPrice = 7250000; public static int olEnhetPrice = 200000;
	public static int papirPrice = 100000; public static int olFlaskePrice = 100000;

	public static int olBoksPrice = 70000;
	public static int olBoks044Price = 80000;
	public static int rusBrusBoks0275Price = 50000;
	public static int vin0375Price = 240000;
	public static int vin2Price = 1260000;
	public static int sterkvin1Price = 1210000;
	public static int vinEnhetPrice = 600000;
	public static int vinFlaskePrice = 450000;
	public static int vinMagnumPrice = 900000;
	public static int vinKartongPrice = 1800000;
	public static int sterkvinEnhetPrice = 1150000;
	public static int sterkvinLitenPrice = 575000;
}
