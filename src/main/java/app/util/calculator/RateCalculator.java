package app.util.calculator;

/**
 * The lazily created rate calculator of CustomsCalculator; callers only create it.
 */
public final class RateCalculator {
}
