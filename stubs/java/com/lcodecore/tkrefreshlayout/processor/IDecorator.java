// Stand-in for TwinklingRefreshLayout's IDecorator (com.lcodecore, not served here): the app only
// passes it through setDecorator; this layout keeps its own touch handling.
package com.lcodecore.tkrefreshlayout.processor;

public interface IDecorator {
}
