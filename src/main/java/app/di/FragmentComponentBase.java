/*
 * Bridges the per-screen injector interfaces and the abstract inject methods that the concrete
 * fragment component implements. A screen's Hilt base casts the component to its interface and
 * calls that interface's method, such as inject, accept, runOnFragment or bindFragment. The
 * override here forwards that call to the matching injectX method. The view model entry point is
 * forwarded the same way. Nothing here holds state, so calls can arrive in any order and more than
 * once.
 */
package app.di;

import app.beldazo.nav.AddTravelItemFragmentInjector;
import app.beldazo.nav.BeldaZoFragmentInjector;
import app.beldazo.nav.IndeclarableGoodsDialogInjector;
import app.lorvefen.alcohol.AlcoholTobaccoFragmentInjector;
import app.payment.PaymentFragmentInjector;
import app.payment.PaymentMethodFragmentInjector;
import app.receipt.listeners.ControlImageInjector;
import app.receipt.listeners.EmailReceiptInjector;
import app.receipt.listeners.ReceiptFragmentInjector;
import app.receipt.listeners.ReceiptListCallback;
import app.travel.TravelFragmentInjector;
import app.ui.base.FragmentActionInterface;
import app.ui.base.SummaryActionInterface;
import app.ui.base.SwedbankPayListener;
import app.ui.dialog.PopupMessageDialogInjector;
import app.ui.drawermenu.CardFragmentInjector;
import app.ui.drawermenu.ContactFragmentInjector;
import app.ui.drawermenu.WebViewFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import no.selnevex.fortolling.kvoteapp.ui.StartFragment;
import no.selnevex.fortolling.kvoteapp.ui.SummaryFragment;
import no.selnevex.fortolling.kvoteapp.ui.SwedbankPayFragment;
import no.selnevex.fortolling.kvoteapp.ui.beldazo.AddTravelItemFragment;
import no.selnevex.fortolling.kvoteapp.ui.beldazo.BeldaZoFragment;
import no.selnevex.fortolling.kvoteapp.ui.beldazo.IndeclarableGoodsDialog;
import no.selnevex.fortolling.kvoteapp.ui.dialog.PopupMessageDialog;
import no.selnevex.fortolling.kvoteapp.ui.drawermenu.CardFragment;
import no.selnevex.fortolling.kvoteapp.ui.drawermenu.ContactFragment;
import no.selnevex.fortolling.kvoteapp.ui.drawermenu.WebViewFragment;
import no.selnevex.fortolling.kvoteapp.ui.lorvefen.AlcoholTobaccoFragment;
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment;
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentMethodFragment;
import no.selnevex.fortolling.kvoteapp.ui.receipt.ControlImageFragment;
import no.selnevex.fortolling.kvoteapp.ui.receipt.EmailReceiptFragment;
import no.selnevex.fortolling.kvoteapp.ui.receipt.ReceiptFragment;
import no.selnevex.fortolling.kvoteapp.ui.receipt.ReceiptListFragment;
import no.selnevex.fortolling.kvoteapp.ui.travel.TravelFragment;

/**
 * The entry points the Hilt fragment bases look up on the fragment component: each base casts the component
 * to its own injector interface, which is mapped here onto the component's inject method for that screen.
 */
public abstract class FragmentComponentBase implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, AlcoholTobaccoFragmentInjector, ReceiptListCallback,
        WebViewFragmentInjector, ReceiptFragmentInjector, AddTravelItemFragmentInjector, PopupMessageDialogInjector,
        FragmentActionInterface, PaymentFragmentInjector, PaymentMethodFragmentInjector, BeldaZoFragmentInjector,
        ControlImageInjector, IndeclarableGoodsDialogInjector, CardFragmentInjector, ContactFragmentInjector,
        SwedbankPayListener, SummaryActionInterface, TravelFragmentInjector, EmailReceiptInjector {

    /**
     * This is the factory-factory for this fragment component, and getHiltInternalFactoryFactory
     * returns it unchanged.
     */
    public abstract DefaultViewModelFactories.InternalFactoryFactory applicationContextBuilder();

    /**
     * Adding a new screen takes three steps here: an abstract injectX method, the screen's
     * injector interface in the implements list, and an override that forwards one to the other.
     */
    public abstract void injectAlcoholTobaccoFragment(AlcoholTobaccoFragment fragment);

    public abstract void injectReceiptListFragment(ReceiptListFragment fragment);

    public abstract void injectWebViewFragment(WebViewFragment fragment);

    public abstract void injectReceiptFragment(ReceiptFragment fragment);

    public abstract void injectAddTravelItemFragment(AddTravelItemFragment fragment);

    /**
     * StartFragment, SwedbankPayFragment and SummaryFragment are reached through runOnFragment,
     * bindFragment and runOnSummary rather than through an inject method.
     */
    public abstract void injectStartFragment(StartFragment fragment);

    public abstract void injectPaymentFragment(PaymentFragment fragment);

    public abstract void injectPaymentMethodFragment(PaymentMethodFragment fragment);

    public abstract void injectBeldaZoFragment(BeldaZoFragment fragment);

    public abstract void injectControlImageFragment(ControlImageFragment fragment);

    public abstract void injectIndeclarableGoodsDialog(IndeclarableGoodsDialog dialog);

    public abstract void injectSwedbankPayFragment(SwedbankPayFragment fragment);

    public abstract void injectSummaryFragment(SummaryFragment fragment);

    public abstract void injectTravelFragment(TravelFragment fragment);

    public abstract void injectEmailReceiptFragment(EmailReceiptFragment fragment);

    /**
     * Hilt's fragment code reaches this through the FragmentEntryPoint interface, after casting
     * the component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return applicationContextBuilder();
    }

    /**
     * The AlcoholTobaccoFragment path enters as injectFragment, not inject, so its interface
     * method name has to match this override.
     */
    @Override
    public void injectFragment(AlcoholTobaccoFragment fragment) {
        injectAlcoholTobaccoFragment(fragment);
    }

    /**
     * ReceiptListFragment enters through accept, and the parameter type selects this override.
     */
    @Override
    public void accept(ReceiptListFragment fragment) {
        injectReceiptListFragment(fragment);
    }

    /**
     * Several interfaces declare inject with different parameter types, and Java keeps them apart
     * as overloads. Two interfaces that declared inject for the same fragment type would share
     * this single override.
     */
    @Override
    public void inject(WebViewFragment fragment) {
        injectWebViewFragment(fragment);
    }

    @Override
    public void inject(ReceiptFragment fragment) {
        injectReceiptFragment(fragment);
    }

    @Override
    public void inject(AddTravelItemFragment fragment) {
        injectAddTravelItemFragment(fragment);
    }

    /**
     * Here runOnFragment does nothing more than inject StartFragment.
     */
    @Override
    public void runOnFragment(StartFragment fragment) {
        injectStartFragment(fragment);
    }

    /**
     * PaymentFragment and PaymentMethodFragment each have their own injector and their own
     * abstract method, so the two screens are injected separately.
     */
    @Override
    public void inject(PaymentFragment fragment) {
        injectPaymentFragment(fragment);
    }

    @Override
    public void inject(PaymentMethodFragment fragment) {
        injectPaymentMethodFragment(fragment);
    }

    /**
     * Each caller goes through its own injector interface and sees only one inject method, so the
     * overloads never compete.
     */
    @Override
    public void inject(BeldaZoFragment fragment) {
        injectBeldaZoFragment(fragment);
    }

    @Override
    public void inject(ControlImageFragment fragment) {
        injectControlImageFragment(fragment);
    }

    /**
     * Dialogs take the same path as fragments, and IndeclarableGoodsDialog has its own abstract
     * inject method.
     */
    @Override
    public void inject(IndeclarableGoodsDialog dialog) {
        injectIndeclarableGoodsDialog(dialog);
    }

    /**
     * The SwedbankPayFragment call arrives as bindFragment, which only injects here.
     */
    @Override
    public void bindFragment(SwedbankPayFragment fragment) {
        injectSwedbankPayFragment(fragment);
    }

    /**
     * runOnSummary injects the given SummaryFragment and does nothing else.
     */
    @Override
    public void runOnSummary(SummaryFragment summary) {
        injectSummaryFragment(summary);
    }

    @Override
    public void inject(TravelFragment fragment) {
        injectTravelFragment(fragment);
    }

    @Override
    public void inject(EmailReceiptFragment fragment) {
        injectEmailReceiptFragment(fragment);
    }
}
