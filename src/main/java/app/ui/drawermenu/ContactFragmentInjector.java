/*
 * Member-injection hook that ContactFragmentHiltBase expects its generated component to provide.
 */
package app.ui.drawermenu;

import no.selnevex.fortolling.kvoteapp.ui.drawermenu.ContactFragment;

public interface ContactFragmentInjector {

    void injectContactFragment(ContactFragment contactFragment);
}
