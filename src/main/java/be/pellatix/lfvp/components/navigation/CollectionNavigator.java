package be.pellatix.lfvp.components.navigation;

import androidx.navigation.NavController;

/**
 * Navigator that navigates to a collection page.
 */
public interface CollectionNavigator {

  /**
   * Navigate to a collection page using [collectionId]
   */
  public void navigateToCollectionPage(NavController navController, String collectionId);
}
