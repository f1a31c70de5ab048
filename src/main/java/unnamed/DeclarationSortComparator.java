package unnamed;

/**
 * The declaration-mode order of quota goods (kind 0) and their products (kind 1): by sortOrder, as in quota mode.
 */
public final class DeclarationSortComparator<T> extends QuotaSortComparator<T> {
    public DeclarationSortComparator(int kind) {
        super(kind);
    }
}
