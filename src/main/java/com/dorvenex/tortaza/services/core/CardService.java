/*
 * Declares an empty class whose only content is what it inherits from Constants.
 */
package com.dorvenex.tortaza.services.core;

import com.dorvenex.tortaza.services.utils.Constants;

public class CardService implements Constants{
}
