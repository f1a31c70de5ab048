/*
 * Member-injection hook that CardFragmentHiltBase casts its generated component to.
 */
package app.ui.drawermenu;

import no.selnevex.fortolling.kvoteapp.ui.drawermenu.CardFragment;

public interface CardFragmentInjector {

    void injectCardFragment(CardFragment cardFragment);
}
