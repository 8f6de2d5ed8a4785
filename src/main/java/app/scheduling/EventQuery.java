/*
 * Kind 0 reports whether any stored event belongs to the request's context: it looks up the
 * context id, returns FALSE when there is none, and otherwise probes the events table for one row.
 * Any other kind returns the Iterable produced by eventStore.j with a DelegatePostActionAdapter of
 * kind 2.
 */
package app.scheduling;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class EventQuery implements C1.b_2 {

    public final int kind;
    public final PostHolderClickAdapter owner;
    public final u1.i request;

    public EventQuery(PostHolderClickAdapter controller, u1.i request, int kind) {
        this.kind = kind;
        this.owner = controller;
        this.request = request;
    }

    @Override
    public Object g() {
        switch (kind) {
            case 0:
                u1.i record = this.request;
                B1.j_2 storage = (B1.j_2) this.owner.eventStore;
                SQLiteDatabase db = storage.a();
                db.beginTransaction();
                try {
                    Long idFromDatabase = B1.j_2.e(db, record);
                    // A null id means the context has no stored row. The transaction is still
                    // marked successful before returning, so it ends as committed.
                    if (idFromDatabase == null) {
                        Boolean bool = Boolean.FALSE;
                        db.setTransactionSuccessful();
                        return bool;
                    }
                    boolean found = false;
                    // SELECT 1 with LIMIT 1 checks only that a row exists and stops at the first
                    // one found.
                    Cursor cursor2 = storage.a().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{idFromDatabase.toString()});
                    try {
                        if (cursor2.moveToNext()) {
                            found = true;
                        }
                        Boolean bool2 = Boolean.valueOf(found);
                        cursor2.close();
                        db.setTransactionSuccessful();
                        return bool2;
                    } catch (Throwable error) {
                        cursor2.close();
                        throw error;
                    }
                } finally {
                    db.endTransaction();
                }
            default:
                B1.j_2 storageC = (B1.j_2) this.owner.eventStore;
                return (Iterable) storageC.j(new DelegatePostActionAdapter(2, storageC, this.request));
        }
    }
}
