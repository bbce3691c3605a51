-- Complementary income tax (所得補充稅, Regulamento do Imposto Complementar de Rendimentos, and the
-- budget laws). Rules used:
--  * taxable profit up to 600,000 MOP is exempt, the part above it is taxed at 12%;
--  * for the years 2019 and 2020 the tax is reduced by up to 300,000 MOP;
--  * fractions of a pataca count as one pataca.
-- calculate(year, income) returns tax payable, tax, tax reduction.

local EXEMPT = 600000
local RATE = 0.12
local REDUCTION_LIMIT = 300000

dofile("assets/lua/amounts.lua")

function calculate(year, income)
    year, income = tonumber(year) or 0, tonumber(income) or 0
    local tax = math.ceil(math.max(income - EXEMPT, 0) * RATE - 1e-9)
    local reduction = 0
    if year == 2019 or year == 2020 then
        reduction = math.min(tax, REDUCTION_LIMIT)
    end
    return money(tax - reduction), money(tax), money(reduction)
end
