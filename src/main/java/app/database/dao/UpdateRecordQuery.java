package app.database.dao;

import app.core2.g0_2;
import app.core2.m0_2;

public final class UpdateRecordQuery extends m0_2 {
    public UpdateRecordQuery(g0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // Placeholder order is packName, creatorName, then packID, matching updateRecord's
        // bindings.
        return "UPDATE userstickerpack SET packName = ? , creatorName=? WHERE packID = ?";
    }
}
