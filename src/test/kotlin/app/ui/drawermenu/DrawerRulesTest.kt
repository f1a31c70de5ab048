/*
 * Runs the drawer's card, e-mail and feedback rules against a server started by BackendStandIn,
 * with an in-memory Room database. setUp replaces the architecture components' task executor with
 * one that runs everything at once on the calling thread, so LiveData and Room queries resolve
 * synchronously. It then logs in, and tearDown restores the default executor. The flow blocks are
 * invoked directly with Emitted, which records each value a block emits in order. A test can thus
 * read the LOADING then ERROR sequence without a LiveData.
 */
package app.ui.drawermenu

import android.widget.FrameLayout
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.room.Room
import app.di.module.NetworkModule
import app.flow.FetchAndSaveCardBlock
import app.flow.GetAgreementUrlBlock
import app.flow.SendFeedbackBlock
import app.information.LocaleResolver
import app.information.PreferencesStore
import app.information.UserTokenService
import app.net.RetrofitProvider
import app.repository.CardRepository
import app.repository.ContactRepository
import app.ui.adapters.CardListAdapter
import app.util.EmailValidator
import backend.BackendStandIn
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.runBlocking
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.db.KvoteAppDatabase
import no.selnevex.fortolling.kvoteapp.model.Resource
import no.selnevex.fortolling.kvoteapp.model.Status
import no.selnevex.fortolling.kvoteapp.model.email.Feedback
import no.selnevex.fortolling.kvoteapp.model.email.MessageType
import no.selnevex.fortolling.kvoteapp.model.email.TechnicalInfo
import no.selnevex.fortolling.kvoteapp.model.entities.Card
import no.selnevex.fortolling.kvoteapp.network.AuthRestService
import no.selnevex.fortolling.kvoteapp.network.EmailRestService
import no.selnevex.fortolling.kvoteapp.network.ProfileRestService
import no.selnevex.fortolling.kvoteapp.viewmodel.CardViewModel
import no.selnevex.fortolling.kvoteapp.viewmodel.ContactViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Rules the drawer jobs rest on: card art, e-mail check, and the card and feedback blocks' refusals by the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DrawerRulesTest {
    private lateinit var standIn: BackendStandIn
    private lateinit var db: KvoteAppDatabase
    private lateinit var provider: RetrofitProvider
    private lateinit var tokens: UserTokenService

    /** Collects what a block emits, as the liveData builder would hand it on. */
    private class Emitted<T> : LiveDataScope<T> {
        /**
         * Values in the order emit was called; latestValue is the last of them, or null before any
         * emit.
         */
        val values = mutableListOf<T>()
        override suspend fun emit(value: T) { values += value }
        /**
         * Only emit is supported; a block that calls emitSource fails with
         * UnsupportedOperationException.
         */
        override suspend fun emitSource(source: LiveData<T>): DisposableHandle = throw UnsupportedOperationException()
        override val latestValue: T? get() = values.lastOrNull()
    }

    @Before
    fun setUp() {
        // Every disk and main-thread task runs inline and every thread counts as main, so
        // observeForever and Room's LiveData work from the test thread without a looper.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        standIn = BackendStandIn.start(0)
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, standIn.baseUrl())
        val context = RuntimeEnvironment.getApplication()
        db = Room.inMemoryDatabaseBuilder(context, KvoteAppDatabase::class.java).allowMainThreadQueries().build()
        provider = RetrofitProvider(PreferencesStore(context))
        tokens = UserTokenService(PreferencesStore(context), provider.createRetrofit(false).create(AuthRestService::class.java))
        // Every repository built in the tests is given this tokens instance, so they all use the
        // token this login obtains.
        runBlocking { tokens.login() } // as the app does at start
    }

    @After
    fun tearDown() {
        db.close()
        standIn.stop()
        System.clearProperty(NetworkModule.BASE_URL_PROPERTY)
        // Clearing the delegate restores the default executor for later test classes.
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    /**
     * observeForever makes Room's LiveData compute its value. With the inline executor, the value
     * is set before .value is read, which the !! relies on.
     */
    private fun cards(): List<Card> = db.cardDao().getAll().also { it.observeForever { } }.value!!

    @Test
    fun cardRowShowsNumberExpiryAndTheArtOfItsType() {
        // the provider's VISA card and the row's delete button are the cards job test's (DrawerJobsTest, J11/J12)
        val rows = listOf("MasterCard", "MAESTRO", "amex", null).map { Card(cardNumber = "**** $it", cardType = it, expireDate = "2030-01") }
        // A null typeface and a no-op click handler are enough for binding.
        val adapter = CardListAdapter(null, rows) { Unit }
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val art = rows.indices.map { i ->
            val holder = adapter.onCreateViewHolder(parent, 0) as CardListAdapter.CardViewHolder
            adapter.onBindViewHolder(holder, i)
            assertEquals("**** ${rows[i].cardType}", holder.binding.subtitle.text.toString())
            assertEquals("2030-01", holder.binding.title.text.toString())
            shadowOf(holder.binding.image.drawable).createdFromResId
        }
        // MasterCard and MAESTRO get their own art despite their differing case, while amex and
        // null fall back to the plain card.
        assertEquals(listOf(R.drawable.mastercard, R.drawable.maestro, R.drawable.card, R.drawable.card), art)
    }

    @Test
    fun emailCheckRefusesAddressesWithoutUserOrDomain() {
        assertTrue(EmailValidator.isValidEmail("ola.nordmann@example.no"))
        // Refused in turn: empty, no at sign, no domain, no user, two dots in a row, and a domain
        // without a dot. Each address is its own failure message.
        listOf("", "ola.nordmann", "ola@", "@example.no", "ola..n@example.no", "ola@example").forEach {
            assertFalse(it, EmailValidator.isValidEmail(it))
        }
    }

    @Test
    fun cardIsNotStoredBeforeTheProviderPageRegisteredItAndTheRefusalIsHandedOn() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val viewModel = CardViewModel(CardRepository(db.cardDao(),
            provider.createRetrofit(true).create(ProfileRestService::class.java), tokens, LocaleResolver(context)))
        // The agreement is fetched first and its emissions discarded; only the card fetch after it
        // is checked.
        GetAgreementUrlBlock(viewModel)(Emitted()) // the agreement whose page the app opens (J11)

        // the page was not completed: the backend refuses to confirm the card
        val early = Emitted<Resource<Unit>>()
        FetchAndSaveCardBlock(viewModel)(early)
        // The block emits LOADING, then ERROR once the backend refuses, and stores no card.
        assertEquals(listOf(Status.LOADING, Status.ERROR), early.values.map { it.status })
        assertTrue(cards().isEmpty())
    }

    @Test
    fun feedbackTheBackendRefusesIsNotSentAndItsErrorIsHandedOn() = runBlocking {
        val viewModel = ContactViewModel(ContactRepository(db.contactInfoDao(), tokens,
            provider.createRetrofit(true).create(EmailRestService::class.java)))
        val refused = Emitted<Resource<Unit>>()
        // The feedback's second field is a single space.
        SendFeedbackBlock(viewModel, Feedback("ola@example.no", " ", MessageType.FEEDBACK, TechnicalInfo("Android", "35", "2.4.1", "robolectric")))(refused)
        assertEquals(listOf(Status.LOADING, Status.ERROR), refused.values.map { it.status })
        // The outbox stays empty, so nothing was passed on as sent.
        assertTrue(standIn.outbox.isEmpty())
    }
}
