/*
 * Stores crash events as UTF-8 text files, one per event, in per-session folders supplied by the
 * file store. persistEvent serializes an event, writes it under a counter-based name, and then
 * trims that session's unsent event files to a limit read from the settings provider.
 * listSessionIds and listEventFiles report what is on disk in descending name order, and
 * deleteFiles removes the given files. The static readFile and writeFile helpers do all the UTF-8
 * file I/O.
 */
package crash.events;

import android.util.Log;

import bd.a0;

import crash.events.e_2;

import gd.f_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventStore {

    public static final Charset utf8Charset;
    public static final FileNameComparator newestFirst;
    public static final EventFilter eventFilter;
    public static final cd.a_2 serializer;
    public final e_2 fileStore;
    public final f_2 settingsProvider;
    /**
     * Numbers events within this instance from 0 upward. getAndIncrement gives each concurrent
     * caller a distinct number.
     */
    public final AtomicInteger counter;

    public static final int maxEvents = 15;

    static {
        Charset charset;
        charset = Charset.forName("UTF-8");
        utf8Charset = charset;
        serializer = new cd.a_2();
        newestFirst = FileNameComparator.reverseOrder;
        eventFilter = EventFilter.instance;
    }
    
    public EventStore(e_2 stickerPackAdapter, f_2 settingsProvider) {
        super();
        counter = new AtomicInteger(0);
        this.fileStore = stickerPackAdapter;
        this.settingsProvider = settingsProvider;
    }
    
    /**
     * Reads the whole file in 8 KB chunks until read returns -1, then decodes it as UTF-8. The
     * stream is closed in finally even if a read throws.
     */
    public static String readFile(File file)
        throws IOException {
        byte[] byteArray = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            while (true) {
                int read = fileInputStream.read(byteArray);
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(byteArray, 0, read);
            }
        } finally {
            fileInputStream.close();
        }
        return new String(byteArrayOutputStream.toByteArray(), utf8Charset);
    }

    /**
     * Replaces any existing content, because FileOutputStream opens without append.
     * Try-with-resources closes the writer when an exception is thrown too.
     */
    public static void writeFile(File file,
            String string)
        throws IOException {
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
                new FileOutputStream(file),
                utf8Charset)) {
            outputStreamWriter.write(string);
        }
    }

    /**
     * When flag is true the name gets a trailing "_". UnsentEventFilter then skips that file, so
     * it is never counted or deleted by the trimming below.
     */
    public final void persistEvent(a0.e_2.d_2 event, String s, boolean flag) {
        // The limit is read before the write, so the new event counts toward it.
        int i = ((gd.d_2) settingsProvider).b().a.a;
        String json = cd.a_2.a.a(event);
        // Zero-padding to 10 digits makes name order match numeric order. Counter 42 gives
        // "event0000000042", or "event0000000042_" when flag is set.
        String name = "event" + String.format(Locale.US, "%010d", Integer.valueOf(counter
                .getAndIncrement())) + (flag ? "_" : "");
        try {
            writeFile(fileStore.g(s, name), json);
        } catch (IOException e) {
            // A failed write is only logged, and trimming still runs.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + s, e);
        }

        UnsentEventFilter unsentEventFilter = UnsentEventFilter.instance;
        List eventFiles = e_2.j(
                fileStore
                        .f(s)
                        .listFiles(unsentEventFilter));

        // Delete event files from the start of the sorted list until the configured limit is met
        Collections.sort(eventFiles, u7.d_2.u);
        // Example: with a limit of 8 and 10 files, the first 2 in sorted order are deleted and the
        // loop returns at size 8. With a limit of 0, every file is deleted.
        int size = eventFiles.size();
        Iterator iterator = eventFiles.iterator();
        while (iterator.hasNext()) {
            File file = (File) iterator.next();
            if (size <= i) {
                return;
            }
            e_2.i(file);
            size--;
        }
    }

    /**
     * The set is built from the names in the file store's directory and returned as a
     * reverse-order view, so the highest id comes first.
     */
    public final SortedSet<String> listSessionIds() {
        TreeSet treeSet = new TreeSet(
                e_2.j(fileStore.c.list()));
        return treeSet.descendingSet();
    }

  /**
   * Deletes in list order and ignores each delete's return value.
   */
  public final void deleteFiles( List<File> filesToDelete)
  {
    for (File file : filesToDelete) {
      file.delete();
    }
  }

    /**
     * Files from d() and c() are merged and sorted together in descending name order. Files from
     * e() are sorted on their own and appended, so they always come after the first group,
     * whatever their names.
     */
    public final List<File> listEventFiles() {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(fileStore.d());
        arrayList.addAll(fileStore.c());

        FileNameComparator fileNameComparator = newestFirst;
        Collections.sort(arrayList, fileNameComparator);
        List otherFiles = fileStore.e();

        Collections.sort(otherFiles, fileNameComparator);
        arrayList.addAll(otherFiles);

        return arrayList;
    }
}
