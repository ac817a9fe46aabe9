/*
 * Orders NoticeItem objects by ascending getOrder value, so a smaller order sorts first.
 */
package com.pridanor.girlsfighting.battle;

import java.util.Comparator;

/**
 * 按顺序值升序比较
 */
final class ApOrderComparator  implements Comparator {

    public final int compare(Object first, Object second) {
        NoticeItem firstItem = (NoticeItem)first;
        NoticeItem secondItem = (NoticeItem)second;
        return firstItem.getOrder() - secondItem.getOrder();
    }

}
