package kd.scmc.pm.webapi.controller;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.orm.MemoryStore;
import kd.bos.servicehelper.user.UserServiceHelper;

/** Loads the sample data afresh and signs in as the given user, as the gateway does at its start. */
final class TestStore {

    static final long ADMIN = 1001L;

    static void load(long userId) throws IOException {
        MemoryStore.load("stubs/data.json");
        UserServiceHelper.setCurrentUserId(userId);
    }

    /** The bill numbers of a page of list rows, in order. */
    static String billnos(List<Map<String, Object>> bills) {
        List<Object> billnos = new ArrayList<>();
        bills.forEach(bill -> billnos.add(bill.get("billno")));
        return billnos.toString();
    }
}
