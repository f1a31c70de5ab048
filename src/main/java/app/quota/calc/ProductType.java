/*
 * Lists every product type the quota calculation prices. Each type has a product group, the
 * quantity in one whole unit (helMengde), the microkroner price of that whole unit, and a part
 * type whose price applies to quantity left over beyond whole units. A goods line pairs a type
 * with an amount, and LorveFenLine2.totalPrice prices whole units at pris() and leftovers at
 * delType.pris(). finnEnhetVareslag maps types back to their ENHET type by ordinal, so the order
 * of the constants is part of how the code works.
 */
package app.quota.calc;

import android.os.Build;

import app.util.SharedHelpers;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Enum for the types of goods and all end product variants
 */
public enum ProductType {
    OL_ENHET(100, ProductGroup.OL_RUSBRUS, GroupLimits.olEnhetPrice),
    INTERN_CL_OL(1, ProductGroup.OL_RUSBRUS, GroupLimits.olEnhetPrice / 100),
    /**
     * Example: OL_FLASKE holds 50 per whole unit, so a line of 120 prices as 2 whole units at
     * olFlaskePrice plus 20 units at INTERN_CL_OL's price, which is olEnhetPrice / 100 rounded
     * down by integer division.
     */
    OL_FLASKE(50, ProductGroup.OL_RUSBRUS, GroupLimits.olFlaskePrice, INTERN_CL_OL),
    OL_BOKS(33, ProductGroup.OL_RUSBRUS, GroupLimits.olBoksPrice, INTERN_CL_OL),
    OL_BOKS_044(44, ProductGroup.OL_RUSBRUS, GroupLimits.olBoks044Price, INTERN_CL_OL),
    RUSBRUS_ENHET(100, ProductGroup.OL_RUSBRUS, GroupLimits.olEnhetPrice),
    INTERN_CL_RUSBRUS(1, ProductGroup.OL_RUSBRUS, GroupLimits.olEnhetPrice / 100),
    RUSBRUS_FLASKE(50, ProductGroup.OL_RUSBRUS, GroupLimits.olFlaskePrice, INTERN_CL_RUSBRUS),
    RUSBRUS_BOKS(33, ProductGroup.OL_RUSBRUS, GroupLimits.olBoksPrice, INTERN_CL_RUSBRUS),
    RUSBRUS_BOKS_0275(27, ProductGroup.OL_RUSBRUS, GroupLimits.rusBrusBoks0275Price, INTERN_CL_RUSBRUS),
    VIN_ENHET(100, ProductGroup.VIN_STERKVIN, GroupLimits.vinEnhetPrice),
    INTERN_CL_VIN(1, ProductGroup.VIN_STERKVIN, GroupLimits.vinEnhetPrice / 100),
    VIN_FLASKE(75, ProductGroup.VIN_STERKVIN, GroupLimits.vinFlaskePrice, INTERN_CL_VIN),
    VIN_MAGNUM(150, ProductGroup.VIN_STERKVIN, GroupLimits.vinMagnumPrice, INTERN_CL_VIN),
    VIN_KARTONG(300, ProductGroup.VIN_STERKVIN, GroupLimits.vinKartongPrice, INTERN_CL_VIN),
    VIN_2(200, ProductGroup.VIN_STERKVIN, GroupLimits.vin2Price, INTERN_CL_VIN),
    VIN_0375(37, ProductGroup.VIN_STERKVIN, GroupLimits.vin0375Price, INTERN_CL_VIN),
    STERKVIN_ENHET(100, ProductGroup.VIN_STERKVIN, GroupLimits.sterkvinEnhetPrice),
    INTERN_CL_STERKVIN(1, ProductGroup.VIN_STERKVIN, GroupLimits.sterkvinEnhetPrice / 100),
    STERKVIN_LITEN(50, ProductGroup.VIN_STERKVIN, GroupLimits.sterkvinLitenPrice, INTERN_CL_STERKVIN),
    STERKVIN_STOR(75, ProductGroup.VIN_STERKVIN, GroupLimits.sterkvinStorPrice, INTERN_CL_STERKVIN),
    STERKVIN_1(100, ProductGroup.VIN_STERKVIN, GroupLimits.sterkvin1Price, INTERN_CL_STERKVIN),
    BRENNEVIN_ENHET(100, ProductGroup.BRENNEVIN, GroupLimits.brennevinEnhetPrice),
    /**
     * Priced from brennevinLiterPrice, the same price BRENNEVIN_LITER uses.
     */
    INTERN_CL_BRENNEVIN(1, ProductGroup.BRENNEVIN, GroupLimits.brennevinLiterPrice / 100),
    BRENNEVIN_035(35, ProductGroup.BRENNEVIN, GroupLimits.brennevin035Price, INTERN_CL_BRENNEVIN),
    BRENNEVIN_LITEN(50, ProductGroup.BRENNEVIN, GroupLimits.brennevinLitenPrice, INTERN_CL_BRENNEVIN),
    BRENNEVIN_STOR(70, ProductGroup.BRENNEVIN, GroupLimits.brennevinStorPrice, INTERN_CL_BRENNEVIN),
    BRENNEVIN_LITER(100, ProductGroup.BRENNEVIN, GroupLimits.brennevinLiterPrice, INTERN_CL_BRENNEVIN),
    SIGARETT_100(100, ProductGroup.SIGARETTER, GroupLimits.sigarettPrice),
    SNUS_ENHET(1, ProductGroup.SNUS_TOBAKK_SIGAR, GroupLimits.snusEnhetPrice),
    INTERN_G_SNUS(1, ProductGroup.SNUS_TOBAKK_SIGAR, GroupLimits.snusEnhetPrice),
    SNUS_RULL_16_6(83, ProductGroup.SNUS_TOBAKK_SIGAR, GroupLimits.snusRull166Price, INTERN_G_SNUS),
    SNUS_RULL_LITEN(110, ProductGroup.SNUS_TOBAKK_SIGAR, GroupLimits.snusRullLitenPrice, INTERN_G_SNUS),
    SNUS_RULL_STOR(210, ProductGroup.SNUS_TOBAKK_SIGAR, GroupLimits.snusRullStorPrice, INTERN_G_SNUS),
    INTERN_G_TOBAKK(1, ProductGroup.SNUS_TOBAKK_SIGAR, GroupLimits.tobakkEnhetPrice),
    TOBAKK_ENHET(1, ProductGroup.SNUS_TOBAKK_SIGAR, GroupLimits.tobakkEnhetPrice),
    TOBAKK_125(125, ProductGroup.SNUS_TOBAKK_SIGAR, GroupLimits.tobakkPrice, INTERN_G_TOBAKK),
    SIGARETT_PAPIR_100(100, ProductGroup.PAPIR, GroupLimits.papirPrice),
    SIGARETT_KARTONG(200, ProductGroup.SIGARETTER, GroupLimits.sigarettPrice),
    TOBAKK_PAKKE(250, ProductGroup.SNUS_TOBAKK_SIGAR, GroupLimits.tobakkPrice, INTERN_G_TOBAKK),
    PAPIR(200, ProductGroup.PAPIR, GroupLimits.papirPrice);

    /**
     * ProductGroup.filter matches lines on this field.
     */
    public final ProductGroup gruppe;
    private final int mikroKrHel;
    /**
     * The quantity contained in one whole unit
     */
    public final int helMengde;
    /**
     * The type whose price applies to amounts that do not fill a whole unit
     */
    public final ProductType delType;

    /**
     * Both branches return the constant names in declaration order. The stream branch runs only on
     * Android API 24 and above, where java.util.stream is available.
     */
    public static List<String> getVareslagNames() {
        ArrayList arrayList = new ArrayList();
        List varelag = arrayList;
        if (Build.VERSION.SDK_INT >= 24) {
            varelag = Stream.of(values()).map(Enum::name).collect(Collectors.toList());
        } else {
            ProductType[] values = values();
            // 41 is the number of constants declared above, so the loop reaches each of them;
            // adding or removing a constant needs this bound changed to match.
            for (int i = 0; i < 41; i++) {
                arrayList.add(values[i].name());
            }
        }
        return varelag;
    }

    ProductType(int helMengde, ProductGroup gruppe, int mikroKrHel) {
        this(helMengde, gruppe, mikroKrHel, null);
    }

    /**
     * Constants built without a fourth argument reach this constructor with a null delType.
     */
    ProductType(int helMengde, ProductGroup gruppe, int mikroKrHel, ProductType delType) {
        this.gruppe = gruppe;
        this.mikroKrHel = mikroKrHel;
        this.helMengde = helMengde;
        // Falling back to this keeps delType non-null, so LorveFenLine2.totalPrice can call
        // delType.pris() on any type. Such a type prices each leftover unit at its own whole-unit
        // price.
        this.delType = delType != null ? delType : this;
    }

    /**
     * Matches on the exact type, whereas ProductGroup.filter matches on the group. It returns a
     * new list in input order and leaves the given list unchanged.
     */
    public List<LorveFenLine2> filter(List<LorveFenLine2> list) {
        ArrayList<LorveFenLine2> arrayList = new ArrayList();

        for (LorveFenLine2 line : list) {
            if (line.product.equals(this)) {
                arrayList.add(line);
            }
        }

        return arrayList;
    }

    /**
     * Find the unit type belonging to this type
     * @return the unit type, or null if there is none
     */
    public ProductType finnEnhetVareslag() {
        // The cases are ordinals in declaration order. 1 to 4 are INTERN_CL_OL through
        // OL_BOKS_044, 6 to 9 are the rusbrus types after RUSBRUS_ENHET, and 34 and 36 are
        // INTERN_G_TOBAKK and TOBAKK_125. The ENHET types themselves and the cigarette and paper
        // types fall to null. Inserting or reordering constants shifts these mappings without any
        // compile error.
        switch (ordinal()) {
            case 1:
            case 2:
            case 3:
            case 4:
                return OL_ENHET;
            case 6:
            case 7:
            case 8:
            case 9:
                return RUSBRUS_ENHET;
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                return VIN_ENHET;
            case 18:
            case 19:
            case 20:
            case 21:
                return STERKVIN_ENHET;
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
                return BRENNEVIN_ENHET;
            case 30:
            case 31:
            case 32:
            case 33:
                return SNUS_ENHET;
            case 34:
            case 36:
                return TOBAKK_ENHET;
            default:
                return null;
        }
    }

    /**
     * This is the price of one whole unit of helMengde, not of a single unit.
     * LorveFenLine2.pricePerUnit divides it by helMengde for an empty line.
     */
    public final int pris() {
        return this.mikroKrHel;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The result reads like "OL_RUSBRUS (mengde 50 kr ...)//OL_FLASKE", because
        // super.toString() is Enum's version, which gives the constant name.
        sb.append(this.gruppe.toString());
        sb.append(" (mengde ");
        sb.append(this.helMengde);
        sb.append(" kr ");
        sb.append(SharedHelpers.microToKroner(this.mikroKrHel));
        sb.append(")//");
        sb.append(super.toString());
        return sb.toString();
    }

}
