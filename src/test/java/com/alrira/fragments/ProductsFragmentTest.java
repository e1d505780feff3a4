/*
 * Opens the Northwind Cloud company details through ExhibitorsTest.openCompany, then taps its
 * Products entry. It waits for both products to be listed, opens Northwind Edge and waits for its
 * description. Every lookup searches the same details root, and every step waits because content
 * loads asynchronously.
 */
package com.alrira.fragments;

import com.alrira.AppTestBase;
import com.alrira.ExhibitorsTest;
import com.alrira.LoggedIn;
import com.alrira.MenuTap;
import com.alrira.dialog.CompanyDetailsDialog;

import org.junit.Test;

/** An exhibitor's products: from its details, the list, and one product's details. */
public class ProductsFragmentTest extends AppTestBase {

    @Test
    public void listsTheCompanysProductsAndOpensOne() {
        CompanyDetailsDialog details = ExhibitorsTest.openCompany("Northwind Cloud");
        idleUntil("its products", () -> shows(LoggedIn.root(details), "Products"));

        MenuTap.tap(LoggedIn.root(details), "Products");
        // Both products must be listed before one is tapped; this confirms that the list shows the
        // company's products and not just one.
        idleUntil("the product list", () -> shows(LoggedIn.root(details), "Northwind Edge") && shows(LoggedIn.root(details), "Northwind Ticketing API"));
        MenuTap.tap(LoggedIn.root(details), "Northwind Edge");
        idleUntil("the product's description", () -> shows(LoggedIn.root(details), "Edge hosting for live streams."));
    }
}
