/*
 * Empty interface that both configuration listener callbacks take as their argument.
 */
package com.fenvetra.ee.config;

public interface IConfigurationRequest
{
}
