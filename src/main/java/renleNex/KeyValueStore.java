/*
 * Stores string values by key in one RMS record store, each record holding "#key#value". Every
 * call opens the store, scans records 1 through getNumRecords and closes it again, keeping the
 * handle in a shared static field. setValue rewrites matching records and falls back to addValue
 * when none matched.
 */
package renleNex;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class KeyValueStore
{

    private KeyValueStore()
    {
    }

    public static String getValue(String key)
    {
        String value = "";
        try
        {
            recordStore = RecordStore.openRecordStore(recordStoreName, true);
            // The last record containing the key wins, and the value is everything after the key
            // marker. The method returns "" when no record matches and null on a store error.
            for(int i = 1; i <= recordStore.getNumRecords(); i++)
            {
                String keyToStore = "#" + key + "#";
                String mainStore = new String(recordStore.getRecord(i));
                if(mainStore.indexOf(keyToStore) >= 0)
                {
                    int keyIndexToStore = mainStore.indexOf(keyToStore);
                    value = mainStore.substring(keyIndexToStore + keyToStore.length());
                }
            }

            recordStore.closeRecordStore();
        }
        catch(RecordStoreException e)
        {
            return null;
        }
        return value;
    }

    public static String setValue(String key, String newValue)
    {
        String value = "";
        try
        {
            recordStore = RecordStore.openRecordStore(recordStoreName, true);
            for(int i = 1; i <= recordStore.getNumRecords(); i++)
            {
                String keyToStore = "#" + key + "#";
                String mainStore = new String(recordStore.getRecord(i));
                if(mainStore.indexOf(keyToStore) >= 0)
                {
                    value = "#" + key + "#" + newValue;
                    recordStore.setRecord(i, value.getBytes(), 0, value.getBytes().length);
                }
            }

            recordStore.closeRecordStore();
            // value is reassigned only when a record matched, so it still holds the initial ""
            // literal when none did, and a new record is added.
            if(value == "")
                return addValue(key, newValue);
        }
        catch(RecordStoreException e)
        {
            // Returns the exception message on failure and "" on success, like addValue.
            return e.getMessage();
        }
        return "";
    }

    private static String addValue(String key, String value)
    {
        try
        {
            recordStore = RecordStore.openRecordStore(recordStoreName, true);
            String toAdd = "#" + key + "#" + value;
            recordStore.addRecord(toAdd.getBytes(), 0, toAdd.getBytes().length);
            recordStore.closeRecordStore();
        }
        catch(RecordStoreException e)
        {
            return e.getMessage();
        }
        return "";
    }

    private static String recordStoreName = "counter";
    private static RecordStore recordStore;

}
