/*
 * Packs many lazily computed values behind a single zero-argument function type: `kind` picks a
 * branch in `invoke`, which casts `target` and builds or returns the value. The branches cover
 * ViewModel lookup for two screens, packing a version into one number, claiming and checking
 * DataStore files, creating a graph inflater, replaying navigator back-stack entries, and full
 * `NavigationController` setup for a `NavHostFragment`. `invoke` keeps no cache of its own, so
 * each call repeats its side effects, such as claiming the DataStore file path. An unknown `kind`
 * returns `target` unchanged.
 */
package app.listeners

import androidx.navigation.fragment.NavHostFragment
import com.dordevan.tamilpostermaker.R

import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.UI.StickersFromCloud.StickerFragment

import coroutine.FileStore as FileDataStore
import kotlin.jvm.internal.Lambda
import nav.BackStackEntry
import nav.BackStackEntryState
import nav.ControllerNavigatorState
import androidx.navigation.NavInflater as GraphInflater
import nav.NavigationController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigator
import navstate.ControllerViewModels
import preferences.PreferencesFileSource
import androidx.lifecycle.ViewModelProvider
import version.Version
import viewmodel.MainViewModel
import viewmodels.StickerViewModel

import java.io.File
import java.math.BigInteger

/**
 * Lazily computed values; [kind] selects what [invoke] builds from [target].
 */
class LazyInit(val target: Any, val kind: Int) : Lambda<Any>(0), () -> Any {

    /**
     * `entry` is ignored. The state is stored with kind 8, so `invoke` replays that state's
     * navigator entries.
     */
    constructor(entry: BackStackEntry, state: ControllerNavigatorState) : this(state, 8)

    override fun invoke(): Any = when (kind) {
        0 -> (target as MainActivity).run {
            // The provider is built from the owner's own store, default factory and extras, so
            // repeated lookups with the same key return the same instance.
            val provider = ViewModelProvider(
                viewModelStore,
                defaultViewModelProviderFactory,
                defaultViewModelCreationExtras,
            )
            val modelClass = MainViewModel::class
            // `qualifiedName` is null for local and anonymous classes, which is why they are
            // rejected.
            val key = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$key", modelClass.java) as MainViewModel
        }
        1 -> (target as StickerFragment).run {
            val provider = ViewModelProvider(
                viewModelStore,
                defaultViewModelProviderFactory,
                defaultViewModelCreationExtras,
            )
            val modelClass = StickerViewModel::class
            val key = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$key", modelClass.java) as StickerViewModel
        }
        2 -> (target as Version).run {
            // Each part gets its own 32-bit slot. For example, 1.2.3 becomes 2^64 + 2·2^32 + 3 =
            // 18446744082299486211. Comparing results then orders versions by major, then minor,
            // then patch, as long as every part is non-negative.
            BigInteger.valueOf(major.toLong()).shiftLeft(32)
                .or(BigInteger.valueOf(minor.toLong()))
                .shiftLeft(32)
                .or(BigInteger.valueOf(patch.toLong()))
        }
        3 -> androidx.lifecycle.SavedStateHandlesBridge.savedStateHandlesVM(target as androidx.lifecycle.ViewModelStoreOwner)
        // Runs the action only for its effect and returns `Unit`.
        4 -> { (target as Runnable).run(); Unit }
        5 -> {
            val file = (target as FileDataStore).produceFile.invoke() as File
            val absolutePath = file.absolutePath
            // The lock makes the check and the add one step, so two stores racing on the same path
            // cannot both pass.
            synchronized(FileDataStore.activeFilesLock) {
                // Throws `IllegalStateException` when the absolute path is already claimed.
                check(absolutePath !in FileDataStore.activeFiles) {
                    "There are multiple DataStores active for the same file: $file. You should " +
                            "either maintain your DataStore as a singleton or confirm that there " +
                            "is no two DataStore's active on the same file (by confirming that " +
                            "the scope is cancelled)."
                }
                FileDataStore.activeFiles.add(absolutePath)
            }
            file
        }
        6 -> ((target as PreferencesFileSource).invoke() as File).also {
            // The extension is the text after the last dot. "settings.preferences_pb" passes,
            // while "settings.pb" throws `IllegalStateException`.
            check(it.extension == "preferences_pb") {
                "File extension for file: $it does not match required extension for Preferences " +
                        "file: preferences_pb"
            }
        }
        // A new inflater is built on each call from the controller's context and navigators.
        7 -> with(target as NavigationController) { GraphInflater(context, navigators) }
        8 -> (target as ControllerNavigatorState).run {
            (navigator.state.entries() as Iterable<BackStackEntry>).forEach { process(it) }
            Unit
        }
        9 -> (target as NavHostFragment).run {
            // Precondition: the fragment must be attached, or this throws `IllegalStateException`.
            val context = getContext()
                ?: error("NavController cannot be created before the fragment is attached")
            NavigationController(context).also { controller ->
                val inflaterLazy = controller.graphInflater
                val callback = controller.lifecycleObserver
                // The observer moves from the old owner only when the owner changes, so it is
                // never added to the same lifecycle twice.
                if (this != controller.lifecycleOwner) {
                    controller.lifecycleOwner?.let { it.lifecycle.removeObserver(callback) }
                    controller.lifecycleOwner = this
                    lifecycle.addObserver(callback)
                }
                viewModelStore.let {
                    // The ViewModel is swapped only when it differs. The swap must happen before
                    // any graph is set, because the back queue has to be empty.
                    if (controller.viewModel != ControllerViewModels.fromStore(it)) {
                        check(controller.backQueue.isEmpty()) {
                            "ViewModelStore should be set before setGraph call"
                        }
                        controller.viewModel = ControllerViewModels.fromStore(it)
                    }
                }
                // Both navigators are added before the graph is inflated below.
                controller.navigators.addNavigator(DialogFragmentNavigator(requireContext(), childFragmentManager))
                // A missing container id falls back to the default nav host container
                controller.navigators.addNavigator(FragmentNavigator(requireContext(), childFragmentManager, id.takeUnless { e -> e == 0 || e == -1 } ?: R.id.nav_host_fragment_container))
                // Consuming the restored bundle removes it, so the state is read only once. It is
                // null on a first start.
                val navState = savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                if (navState != null) {
                    // The class loader is set before any parcelables are read from the bundle.
                    navState.classLoader = context.classLoader
                    controller.navigatorStateToRestore = navState.getBundle("android-support-nav:controller:navigatorState")
                    controller.backStackToRestore = navState.getParcelableArray("android-support-nav:controller:backStack")
                    // The map is cleared first, so only restored states remain.
                    controller.backStackStates.let { map ->
                        map.clear()
                        val backstackEntryIds = navState.getIntArray("android-support-nav:controller:backStackDestIds")
                        val backstackStates = navState.getStringArrayList("android-support-nav:controller:backStackIds")
                        if (backstackEntryIds != null && backstackStates != null) {
                            // These are parallel arrays: ids [5, 7] with ["a", "b"] map 5 to "a"
                            // and 7 to "b". The string list must be at least as long as the id
                            // array.
                            for ((index, id) in backstackEntryIds.withIndex()) {
                                controller.backStackMap[id] = backstackStates[index]
                            }
                        }
                        val states = navState.getStringArrayList("android-support-nav:controller:backStackStates")
                        // Each listed state id has its own parcelable array stored under a derived
                        // key.
                        states?.forEach { backstackStateId ->
                            val savedState = navState.getParcelableArray("android-support-nav:controller:backStackStates:$backstackStateId")
                            if (savedState != null) {
                                val deque = ArrayDeque<Any?>(savedState.size)
                                for (parcelable in savedState) {
                                    // Every stored parcelable must be a `BackStackEntryState`, or
                                    // this cast throws.
                                    deque.addLast(parcelable as BackStackEntryState)
                                }
                                map[backstackStateId] = deque
                            }
                        }
                    }
                    controller.deepLinkHandled = navState.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                // The saved-state providers are registered under the same keys that were read
                // above, so the next restore finds them.
                savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState", androidx.activity.NavSavedStateProvider(controller, 2))
                val graphId = savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")?.getInt("android-support-nav:fragment:graphId")
                if (graphId != null) {
                }
                savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId", androidx.activity.NavSavedStateProvider(this, 3))
                // A restored graph id takes priority over the arguments. 0 means there is none.
                val restoredGraphId = graphId ?: 0
                if (restoredGraphId != 0) {
                    controller.setGraph((inflaterLazy.value as GraphInflater).inflate(restoredGraphId), null)
                } else {
                    // Falls back to the graph id and start arguments passed in `arguments`. If
                    // both sources give 0, no graph is set.
                    val startDestId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startDestArgs = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (startDestId != 0) {
                        controller.setGraph((inflaterLazy.value as GraphInflater).inflate(startDestId), startDestArgs)
                    }
                }
            }
        }
        else -> target
    }
}
