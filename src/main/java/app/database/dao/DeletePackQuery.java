package app.database.dao;

import app.core2.g0_2;
import app.core2.m0_2;

public final class DeletePackQuery extends m0_2 {
    public DeletePackQuery(g0_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        // One placeholder inside IN, so exactly one packID value matches per execution.
        return "DELETE  FROM userstickerpack WHERE `packID` IN (?)";
    }
}
