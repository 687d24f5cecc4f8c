package com.zenviren.kaushalya;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

/** The bus routes of the location, for a student or parent. */
@RunWith(AppTestRunner.class)
public class BusRoutesTest {

    @Test
    public void aStudentSeesTheRoutesOfTheLocationAndOpensOne() {
        // Nothing starts the route list: it is started in the student's first tab group.
        Activity group = App.screen(App.start(App.login("aarav", "aarav123"))).getParent();
        ((TabGroupActivity) group).startChildActivity("BusRoutesList", new Intent(group, BusRoutesList.class));
        Activity list = App.top(group);
        GridView grid = list.findViewById(R.id.grid_view);
        assertEquals(Arrays.asList("Lake Road", "Evening Shuttle"), DriverTest.routes(grid));

        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent route = App.next(list);
        assertEquals(BusRoutesActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("5502", route.getStringExtra("routeId"));
        App.start(route);
    }
}
