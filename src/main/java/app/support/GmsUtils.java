/*
 * Groups static helpers for iterator collection, resource lookup, path normalization, input hints
 * and parallel-array lookup with implementations of four provider and installer interfaces that
 * hand work to other components. The instance methods keep no state: install and installAll pass
 * straight through to split and dex installers, newExecutor makes a registered single-thread
 * executor, provide makes a new ExecutorServiceWrapper, and get reads a config value.
 */
package app.support;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.l1;

import settings.AppConfigProvider;

import common.ExecutorServiceWrapper;

import components.ComponentProvider;
import components.ComponentScope;

import config.ConfigHolder;
import config.DataProvider;
import config.PathElementsFactory;
import config.ResourcePackages;
import config.VariantHolder;

import dex.DexPathInstaller;

import helpers.ServiceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core3.SwitchHelper;

import oblanex.ThreadFactories;

import splits.DexFileInstaller;
import splits.DexSetInstaller;

import app.splitinstall.SplitCompatInstaller;

public final class GmsUtils implements
		ComponentProvider, DataProvider, DexFileInstaller, DexSetInstaller {
	public static final GmsUtils INSTANCE = new GmsUtils();
	public static ModuleTask moduleTask;

	public static final GmsUtils ALT_INSTANCE = new GmsUtils();

	/**
	 * Drains the iterator into a fresh ArrayList in iteration order, leaving the iterator
	 * exhausted.
	 */
	public static ArrayList collectToList(Iterator it) {
		ArrayList list = new ArrayList();
		while (it.hasNext()) {
			list.add(it.next());
		}
		return list;
	}

	/**
	 * Looks up the string resource google_app_id in packageName, or in the package from
	 * ResourcePackages.resolve when packageName is null or empty; returns null if getIdentifier
	 * gives 0 or the resource can't be read.
	 */
	public static String readGoogleAppId(Context context, String packageName) {
		Objects.requireNonNull(context, "null reference");
		Resources resources = context.getResources();
		int resId = resources.getIdentifier("google_app_id", "string", TextUtils.isEmpty(packageName) ? ResourcePackages.resolve(context) : packageName);
		String str = null;
		if (resId != 0) {
			try {
				str = resources.getString(resId);
			} catch (Resources.NotFoundException resNotFound) {
			}
		}
		return str;
	}

	public static final SwitchHelper helper = new SwitchHelper(0);

	@Override
	public boolean install(ClassLoader loader, File file, File file2, boolean z) {
		return SplitCompatInstaller.installSplitDexes(loader, file, file2,
				z, new PathElementsFactory(), "path", new ServiceHelper());
	}

	@Override
	public Object get() {
		// Reading the field makes sure its holder class is initialized.
		ConfigHolder config = VariantHolder.CURRENT;
		// The value is cast to int, so the Object returned is a boxed Integer.
		return (int) AppConfigProvider.INSTANCE.get().getValue();
	}

	/**
	 * Remove all empty fragments and ensure that path starts or ends without /.
	 */
	public static String normalizePath(String path) {
		if (TextUtils.isEmpty(path)) {
			return "";
		}

		// Paths with no leading or trailing slash and no double slash come back unchanged;
		// otherwise, for example, "/a//b/" splits with limit -1 into "", "a", "", "b", "" and is
		// rebuilt as "a/b".
		if (path.startsWith("/") || path.endsWith("/") || path.contains("//")) {
			StringBuilder pathPrefix = new StringBuilder();
			for (String pathFragment : path.split("/", -1)) {
				if (!TextUtils.isEmpty(pathFragment)) {
					if (pathPrefix.length() > 0) {
						pathPrefix.append("/");
					}
					pathPrefix.append(pathFragment);
				}
			}
			return pathPrefix.toString();
		}
		return path;
	}

	public static InputConnection applyParentHint(
			final InputConnection inputConnection,
			final EditorInfo editorInfo,
			final View view) {
		// Acts only when a connection exists and the editor has no hint yet, so an existing hint
		// is never overwritten; editorInfo must be non-null whenever inputConnection is.
		if (inputConnection != null && editorInfo.hintText == null) {
			// Use the hint of the nearest parent that provides one.
			for (ViewParent viewParent = view.getParent(); viewParent instanceof View;
				 viewParent = viewParent.getParent()) {
				// The walk ends at the first ancestor of type l1, or once a parent is not a View,
				// such as the view root.
				if (viewParent instanceof l1) {
					editorInfo.hintText = ((l1) viewParent).a();

					break;
				}
			}
		}

		return inputConnection;
	}

	@Override
	public Object newExecutor() {
		// Each call makes a new executor using ThreadFactories.DEFAULT and registers it with
		// ServiceHelper before returning it.
		ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(ThreadFactories.DEFAULT);
		ServiceHelper.register(newSingleThreadExecutor);
		return newSingleThreadExecutor;
	}

	/**
	 * Scans only the first min(from.length, to.length) pairs and returns the to entry of the first
	 * match, with null matching null; for key "b", from {"a","b"} and to {"x"} the range is 1, so
	 * the result is null.
	 */
	public static String findMappedValue(String key, String[] from, String[] to) {
		String ret = null;
		final int fromRange = Math.min(from.length, to.length);
		for (int i = 0; i < fromRange; i++) {
			if ((key == null && from[i] == null) || (key != null && key.equals(from[i]))) {
				ret = to[i];
				break;
			}
		}
		return ret;
	}

	@Override
	public Object provide(ComponentScope component) {
		// Returns a new wrapper on every call; the scope is ignored.
		return new ExecutorServiceWrapper();
	}

	@Override
	public void installAll(ClassLoader loader, Set dexPaths) {
		DexPathInstaller.install(loader, dexPaths, new DexPathInstaller());
	}
}
