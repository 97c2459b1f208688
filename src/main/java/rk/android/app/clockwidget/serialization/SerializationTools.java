/*
 * Stores CustomClock objects with Java serialization, one file per clock under the app's files
 * directory in widgets, each named by the clock's id. It reads them back from those files or from
 * a content Uri. Every read goes through openClockStream, so a stream can only yield CustomClock
 * data. Sharing writes a copy into a temp folder and wraps it in a FileProvider Uri, and
 * deleteTempFiles clears that folder.
 */
package rk.android.app.clockwidget.serialization;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rk.android.app.clockwidget.manager.PreferenceManager;

public class SerializationTools {

    /**
     * Wraps the stream so that every class descriptor it meets must name CustomClock; any other
     * class throws InvalidClassException before an object is built. CustomClock's fields are
     * primitives and Strings, and Strings are encoded without a class descriptor, so a clock
     * written by saveClock or getShareIntent needs nothing else resolved.
     */
    private static ObjectInputStream openClockStream(InputStream in) throws IOException {
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!CustomClock.class.getName().equals(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "Unsupported class");
                }
                return super.resolveClass(desc);
            }
        };
    }

    /**
     * Load Clock from File
     * @param file filename
     * @return Custom Serialized Clock Stored in File
     */
    public static CustomClock loadClock(File file) {
        FileInputStream fi = null;
        try {
            fi = new FileInputStream(file.getAbsolutePath());
            Object o = openClockStream(fi).readObject();
            // The filter still lets a bare String or null through as the top object, and this
            // check turns those into null.
            if (o instanceof CustomClock) {
                return (CustomClock) o;
            }
        } catch (ClassNotFoundException | IOException e) {
            // A missing, unreadable or rejected file returns null, and the finally block still
            // closes the stream.
            return null;
        } finally {
            // Closing the file stream also closes the object stream over it, and covers a header
            // that failed to read.
            if (fi != null) {
                try {
                    fi.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Load Clock from File
     * @param context Context
     * @param fileName filename
     * @return Custom Serialized Clock Stored in File
     */
    public static CustomClock loadClock(Context context, String fileName) {
        // fileName is the name saveClock gives the file, which is the clock id as text; for
        // example "12" reads files/widgets/12.
        return loadClock(new File(context.getFilesDir() + "/widgets/" + fileName));
    }

    /**
     * Store Clock to File
     * @param customClock Custom Serialized Clock Stored in File
     * @param context Context
     */
    public static boolean saveClock(CustomClock customClock, Context context) {
        // Before writing, the id is replaced by whatever PreferenceManager.getCount returns, so
        // the caller's id is not kept and the file name matches the id stored inside the file.
        customClock.id = new PreferenceManager(context).getCount();
        File directory = new File(context.getFilesDir() + "/widgets/");
        directory.mkdir();
        String path = context.getFilesDir() + "/widgets/" + customClock.id;
        // FileOutputStream truncates an existing file, so saving under an id already on disk
        // replaces that clock. An IOException thrown while the streams close after writeObject is
        // still caught below and turns the result into false.
        try (FileOutputStream fo = new FileOutputStream(path);
             ObjectOutputStream objectOutputStream = new ObjectOutputStream(fo)) {
            objectOutputStream.writeObject(customClock);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Get List of Custom Serialized Clocks
     * @param filesDir files directory
     * @return List of Clock
     */
    public static List<CustomClock> getClocks(File filesDir) {
        // Files that fail to load are skipped, so the list can be shorter than the folder. If
        // listFiles gives null, the list comes back empty. The order follows listFiles, which has
        // no fixed order.
        List<CustomClock> customClocks = new ArrayList<>();
        File directory = new File(filesDir + "/widgets/");
        directory.mkdir();
        File[] files = new File(filesDir + "/widgets/").listFiles();
        if (files != null) {
            for (File file : files) {
                CustomClock customClock = loadClock(file);
                if (customClock != null) {
                    customClocks.add(customClock);
                }
            }
        }
        return customClocks;
    }

    public static void deleteClock(CustomClock customClock, Context context) {
        File directory = new File(context.getFilesDir() + "/widgets/");
        directory.mkdir();
        // Builds the same widgets/<id> path as saveClock, so it removes the file for the clock's
        // current id; if no such file exists, nothing happens.
        File file = new File(context.getFilesDir() + "/widgets/" + customClock.id);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Get Intent to Share Custom Serialized Clock as File
     * @param customClock Custom Serialized Clock
     * @param context Context
     * @return Intent
     */
    public static Intent getShareIntent(CustomClock customClock, Context context) {
        try {
            File directory = new File(context.getFilesDir() + "/temp/");
            directory.mkdirs();
            // The title is lower-cased and its spaces become underscores, so "My Clock" becomes
            // my_clock.clock. Titles that map to the same name share one temp file, and the later
            // write replaces the earlier.
            String fileName = customClock.title.toLowerCase().replace(" ", "_") + ".clock";
            String path = context.getFilesDir() + "/temp/" + fileName;
            try (FileOutputStream fo = new FileOutputStream(path);
                 ObjectOutputStream objectOutputStream = new ObjectOutputStream(fo)) {
                objectOutputStream.writeObject(customClock);
            }
            File fileToShare = new File(context.getFilesDir() + "/temp/", fileName);
            if (fileToShare.exists()) {
                // getUriForFile only maps files under paths configured for this authority. The
                // read grant lets the receiving app open the content Uri.
                Uri uri = FileProvider.getUriForFile(context, "rk.android.app.clockwidget.provider", fileToShare);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setDataAndType(uri, "text/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                return shareIntent;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Receive Clock Content from Uri
     * @param context Context
     * @param uri Content uri
     * @return CustomClock
     */
    public static CustomClock receiveClock(Context context, Uri uri) {
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            // Uses the same CustomClock-only filter as loadClock, because the Uri may point at any
            // content.
            Object o = openClockStream(inputStream).readObject();
            if (o instanceof CustomClock) {
                return (CustomClock) o;
            }
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void deleteTempFiles(Context context) {
        File directory = new File(context.getFilesDir() + "/temp");
        if (directory.exists() && directory.isDirectory()) {
            // requireNonNull throws if listFiles fails on an existing folder. File.delete removes
            // only files and empty folders.
            File[] children = Objects.requireNonNull(directory.listFiles());
            for (File child : children) {
                child.delete();
            }
        }
    }
}
