package com.alrira.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.alrira.AppTestBase;
import com.alrira.LoggedIn;
import com.alrira.MenuTap;
import com.alrira.People;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.CompanyDetailsDialog;

import org.junit.Test;

import alrira.com.R;

/** An exhibitor's products: from its details, the list, and one product's details. */
public class ProductsFragmentTest extends AppTestBase {

    @Test
    public void listsTheCompanysProductsAndOpensOne() {
        DashboardActivity home = LoggedIn.asAna();
        MenuTap.tap(LoggedIn.root(home), "Exhibitors");
        People list = MenuTap.open(home, People.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        idleUntil("the exhibitors", () -> rows.getAdapter().getItemCount() > 3);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idleUntil("Northwind Cloud", () -> shows(rows, "Northwind Cloud"));
        MenuTap.tap(rows, "Northwind Cloud");
        CompanyDetailsDialog details = MenuTap.open(list, CompanyDetailsDialog.class);
        idleUntil("its products", () -> shows(LoggedIn.root(details), "Products"));

        MenuTap.tap(LoggedIn.root(details), "Products");
        idleUntil("the product list", () -> shows(LoggedIn.root(details), "Northwind Edge") && shows(LoggedIn.root(details), "Northwind Ticketing API"));
        MenuTap.tap(LoggedIn.root(details), "Northwind Edge");
        idleUntil("the product's description", () -> shows(LoggedIn.root(details), "Edge hosting for live streams."));
    }
}
