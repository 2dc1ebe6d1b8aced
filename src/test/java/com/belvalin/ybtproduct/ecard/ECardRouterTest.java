package com.belvalin.ybtproduct.ecard;

import static org.junit.Assert.assertEquals;

import com.belvalin.ybtproduct.ServicesTestBase;
import com.belvalin.ybtproduct.base.utils.JsonUtil;
import com.belvalin.ybtproduct.ecard.util.ECardRouter;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ECardRouterTest extends ServicesTestBase {

    private final List<String> flows = new ArrayList<>();

    private void route(PersonInfoEntity person) {
        new ECardRouter(app, person) {
            @Override protected void onBuFlow() { flows.add("essc " + person.getId()); }
            @Override protected void onLocalFlow() { flows.add("local " + person.getId()); }
        }.startRouter();
    }

    /** A city that issues through the ESSC SDK goes to the SDK flow, another to the local password. */
    @Test
    public void routesByTheCityOfThePerson() throws Exception {
        server.services.esscCities.add("320100");
        route(JsonUtil.decode(JsonUtil.encode(person("0011", "320100", true)), PersonInfoEntity.class));
        waitFor(() -> flows.size() == 1);
        route(JsonUtil.decode(JsonUtil.encode(person("0012", "320500", true)), PersonInfoEntity.class));
        waitFor(() -> flows.size() == 2);
        assertEquals("[essc 0011, local 0012]", flows.toString());
    }
}
